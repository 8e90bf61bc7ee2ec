/*
 * Builds a partial profile update. Each field of the supplied MyInfoUp goes into the "req" block
 * only if it holds a value: text fields must be non-empty, numeric fields must not be -1, and
 * id/name choices need both parts. The filtered "req" block and the device, version and location
 * "base" block are wrapped in one envelope, which the token is hashed from. toString sends host +
 * "/user/updInfo?token=…&" followed by that envelope. getParams serializes the two blocks
 * separately.
 */
package com.syroto.hobbysocial.model.v4;

import com.syroto.hobbysocial.MainActivity;
import com.syroto.hobbysocial.base.Config;
import com.syroto.hobbysocial.network.InputBase;
import com.syroto.hobbysocial.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改单独用户的信息资料
 *
 */
public class UpdateInfoRequest implements InputBase {
    private JSONObject envelope;
    private JSONObject baseParams;
    private JSONObject reqParams;
    private String token;
    private Map<String, Object> params;

    /**
     * myinfo and each nested choice object it holds (month_income, education, marital, house, car,
     * chinese_zodiac, constellation, blood, religion, children) must be non-null. Reading .name on
     * a null one throws a NullPointerException, which the JSONException handler does not catch.
     */
    private UpdateInfoRequest(MyInfoUp myinfo, boolean refresh) {
        this.params = new HashMap<String, Object>();
        this.envelope = new JSONObject();
        this.baseParams = new JSONObject();
        this.reqParams = new JSONObject();

        try {
            this.baseParams.put("sver", Config.SVER);
            this.baseParams.put("cver", Config.CVER);
            this.baseParams.put("did", Config.DID);
            this.baseParams.put("plt", Config.PLT);
            this.baseParams.put("vcd", Config.VCD);
            Map<String, String> gpsMap = MainActivity.getLocationParams();
            // org.json drops a key whose value is null, so a missing location entry leaves
            // "gps_geo" or "gps_str" absent rather than null.
            this.baseParams.put("gps_geo", gpsMap.get("gps_geo"));
            this.baseParams.put("gps_str", gpsMap.get("gps_str"));

            // An empty text value, as TextUtil.isEmpty judges it, leaves the key out, so the
            // request only carries fields that were filled in.
            if (!TextUtil.isEmpty(myinfo.nickname))
                this.reqParams.put("nickname", myinfo.nickname);
            // -1 is the "not set" marker for numeric fields. A gender of -1 is omitted, while a
            // gender of 0 is sent.
            if (myinfo.gender != -1)
                this.reqParams.put("gender", myinfo.gender);
            if (!TextUtil.isEmpty(myinfo.about_me))
                this.reqParams.put("about_me", myinfo.about_me);
            // The three city fields are checked one by one, so any subset of them can be sent.
            if (myinfo.city_live != -1)
                this.reqParams.put("city_live", myinfo.city_live);
            if (myinfo.city_native != -1)
                this.reqParams.put("city_native", myinfo.city_native);
            if (myinfo.city_reg != -1)
                this.reqParams.put("city_reg", myinfo.city_reg);
            if (!TextUtil.isEmpty(myinfo.birthday))
                this.reqParams.put("birthday", myinfo.birthday);
            if (!TextUtil.isEmpty(myinfo.real_name))
                this.reqParams.put("real_name", myinfo.real_name);

            // A choice is sent only when its name is non-empty and its id is not -1. Id 2 with
            // name "X" becomes "month_income":{"id":2,"name":"X"}, while id -1 or an empty name
            // drops the whole entry. The same rule is applied to every id/name pair below.
            if (!TextUtil.isEmpty(myinfo.month_income.name)
                    && myinfo.month_income.id != -1) {
                JSONObject income = new JSONObject();
                income.put("id", myinfo.month_income.id);
                income.put("name", myinfo.month_income.name);
                this.reqParams.put("month_income", income);
            }
            if (!TextUtil.isEmpty(myinfo.education.name)
                    && myinfo.education.id != -1) {
                JSONObject education = new JSONObject();
                education.put("id", myinfo.education.id);
                education.put("name", myinfo.education.name);
                this.reqParams.put("education", education);
            }
            // Height passes the same emptiness check as the other text fields and is sent as text.
            if (!TextUtil.isEmpty(myinfo.height))
                this.reqParams.put("height", myinfo.height);
            if (!TextUtil.isEmpty(myinfo.marital.name)
                    && myinfo.marital.id != -1) {
                JSONObject marital = new JSONObject();
                marital.put("id", myinfo.marital.id);
                marital.put("name", myinfo.marital.name);
                this.reqParams.put("marital", marital);
            }
            if (!TextUtil.isEmpty(myinfo.house.name) && myinfo.house.id != -1) {
                JSONObject house = new JSONObject();
                house.put("id", myinfo.house.id);
                house.put("name", myinfo.house.name);
                this.reqParams.put("house", house);
            }
            if (!TextUtil.isEmpty(myinfo.car.name) && myinfo.car.id != -1) {
                JSONObject car = new JSONObject();
                car.put("id", myinfo.car.id);
                car.put("name", myinfo.car.name);
                this.reqParams.put("car", car);
            }
            if (!TextUtil.isEmpty(myinfo.j_h_school))
                this.reqParams.put("j_h_school", myinfo.j_h_school);
            if (!TextUtil.isEmpty(myinfo.disposition))
                this.reqParams.put("disposition", myinfo.disposition);
            if (!TextUtil.isEmpty(myinfo.chinese_zodiac.name)
                    && myinfo.chinese_zodiac.id != -1) {
                // The key sent is "chinese_zodiac", whatever the local variable is called.
                JSONObject zodic = new JSONObject();
                zodic.put("id", myinfo.chinese_zodiac.id);
                zodic.put("name", myinfo.chinese_zodiac.name);
                this.reqParams.put("chinese_zodiac", zodic);
            }
            if (!TextUtil.isEmpty(myinfo.constellation.name)
                    && myinfo.constellation.id != -1) {
                JSONObject constellation = new JSONObject();
                constellation.put("id", myinfo.constellation.id);
                constellation.put("name", myinfo.constellation.name);
                this.reqParams.put("constellation", constellation);
            }
            if (!TextUtil.isEmpty(myinfo.blood.name) && myinfo.blood.id != -1) {
                JSONObject blood = new JSONObject();
                blood.put("id", myinfo.blood.id);
                blood.put("name", myinfo.blood.name);
                this.reqParams.put("blood", blood);
            }
            if (!TextUtil.isEmpty(myinfo.religion.name)
                    && myinfo.religion.id != -1) {
                JSONObject religion = new JSONObject();
                religion.put("id", myinfo.religion.id);
                religion.put("name", myinfo.religion.name);
                this.reqParams.put("religion", religion);
            }
            if (!TextUtil.isEmpty(myinfo.children.name)
                    && myinfo.children.id != -1) {
                JSONObject children = new JSONObject();
                children.put("id", myinfo.children.id);
                children.put("name", myinfo.children.name);
                this.reqParams.put("children", children);
            }

            // Age is also tested with TextUtil.isEmpty and sent as text when present.
            if (!TextUtil.isEmpty(myinfo.age))
                this.reqParams.put("age", myinfo.age);

            // The envelope is assembled only after every optional key has been decided, so it
            // carries exactly the fields chosen above.
            this.envelope.put("base", this.baseParams);
            this.envelope.put("req", this.reqParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token depends on both blocks, so two updates that change different fields get
        // different tokens.
        String md5 = TextUtil.md5(this.envelope.toString());
        // After the first hash, its first nine characters, then Config.DID, then its remaining
        // characters are joined and hashed again.
        this.token = TextUtil.md5(md5.substring(0, 9) + Config.DID
                + md5.substring(9, md5.length()));
        // This is a static flag shared with every other request, and the last constructor to run
        // sets it.
        com.android.volley.RequestRefresh.refresh = refresh;
    }

    public static UpdateInfoRequest create(MyInfoUp myinfo, boolean refresh) {
        return new UpdateInfoRequest(myinfo, refresh);
    }

    @Override
    public boolean antiSpam() {
        return false;
    }

    @Override
    public Map<String, Object> getParams() {
        this.params.put("base", this.baseParams.toString());
        // "req" contains only the keys that passed the checks, and it can be "{}" when nothing was
        // filled in.
        this.params.put("req", this.reqParams.toString());
        return this.params;
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Config.getHost());
        // The path is fixed, and all profile data travels in the envelope and the params map.
        builder.append("/user/updInfo").append("?");
        builder.append("token=").append(this.token).append("&");
        builder.append(this.envelope.toString());
        return builder.toString();
    }
}
