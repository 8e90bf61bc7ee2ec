/*
 * Table schema at version 1, storing one host string per row with an auto-increment long id.
 */
package com.syroto.hobbysocial.db.model;

import com.syroto.hobbysocial.db.core.DatabaseCreator;
import com.syroto.hobbysocial.db.core.TableSchema;

/**
 * 服务器环境
 */
@DatabaseCreator.Version(1)
public class EnvironmentModel extends TableSchema {

    @DatabaseCreator.Default(longValue = 0L)
    @DatabaseCreator.PrimaryKey(autoIncrement = true)
    public long id;

    public String host;

    public EnvironmentModel() {

    }

    public EnvironmentModel(String aHost) {
        host = aHost;
    }

    /**
     * Only ids are compared, so any two objects still holding the default id 0 are equal whatever
     * their hosts.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && object instanceof EnvironmentModel) {
            EnvironmentModel es = (EnvironmentModel) object;
            result = es.id == this.id;
            result &= true;
        }
        return result;
    }

}
