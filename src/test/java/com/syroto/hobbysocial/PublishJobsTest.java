/*
 * Drives the publishing screens under Robolectric. A stub image store is registered as the
 * MediaStore provider, and a back end is started once per class through AppRunner. Before each
 * test, device() mounts the SD card, empties the store's shared rows and binds a started
 * HsService. Pictures written by picture() reach the store only when they are inserted through the
 * content resolver. Some tests drive the UI from the Me tab through publishScreen, addTile and
 * pickFromGallery. Others seed posts straight through the back end with post() and then check the
 * lists. Phone numbers come from a static counter, so each registration in the class gets a new
 * number.
 */
package com.syroto.hobbysocial;

import static com.syroto.hobbysocial.AppRunner.back;
import static com.syroto.hobbysocial.AppRunner.click;
import static com.syroto.hobbysocial.AppRunner.text;
import static com.syroto.hobbysocial.AppRunner.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.syroto.hobbysocial.fragment.MeFragment;
import com.syroto.hobbysocial.model.v4.LifePhotoBean;
import com.syroto.hobbysocial.model.v4.ShowPictureBean;
import com.syroto.hobbysocial.list.PullListView;
import com.syroto.hobbysocial.photoutil.ImageAdapter;
import com.syroto.hobbysocial.photoutil.PictureGalleryActivity;
import com.syroto.hobbysocial.service.HsService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Publishing interest photos and life moments, my lists and the album. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    /** The device's image store (MediaStore) as the gallery and the camera use it. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared by every query and insert and by tests that read it directly. Each row holds id,
         * path, MIME type and title, in the cursor's column order. device() clears it before each
         * test, so row indexes restart at 0: the first picture inserted in a test is rows.get(0).
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * The selection string and projection are ignored. A row is kept when there are no
         * selection args, or when its MIME type (row[2]) equals one of them. A query with args
         * {"image/png"} would therefore return none of the JPEG rows that picture() adds.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "_data", "mime_type", "title"});
            for (Object[] row : rows) {
                if (args == null || Arrays.asList(args).contains(row[2])) {
                    c.addRow(row);
                }
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // The id is the row's 1-based position, so the third insert gets id 3 and the returned
            // URI ends in /3. A title missing from the values is stored as null, as it is for
            // every picture() insert.
            rows.add(new Object[] {rows.size() + 1, v.getAsString("_data"), v.getAsString("mime_type"),
                    v.getAsString("title")});
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Counter behind newTel(). It is static, so it keeps rising across all tests of the class and
     * no two registrations here use the same number.
     */
    private static int accounts;

    @BeforeClass
    public static void backend() {
        // Runs once before any test of the class, so every test shares whatever
        // AppRunner.backend() sets up.
        AppRunner.backend();
    }

    /** A phone's state: SD card, its pictures, the location service the screens bind. */
    @Before
    public void device() {
        // Screens that pick or save pictures check this state. galleryAndCameraChecks switches it
        // to removed and back, so each test is reset to mounted here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cleared before the provider is set up, so no row from an earlier test shows in this
        // test's gallery.
        Gallery.rows.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // The service is created and started first, then its binder is registered for bindService.
        // A screen that binds HsService therefore gets this running instance instead of a null
        // binding.
        HsService service = Robolectric.buildService(HsService.class).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, HsService.class), service.onBind(null));
    }

    /** A JPEG file on the SD card, in the gallery's store when asked. */
    static String picture(String name, int rgb, boolean inGallery) throws Exception {
        // Files go to DCIM under the emulated external storage. mkdirs does nothing when the
        // folder already exists, and a second call with the same name replaces the file.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Each pixel is rgb plus x*y, so files with different base colours differ in
                // content. For example, the far corner (39, 29) gets rgb + 1131.
                img.setRGB(x, y, rgb + x * y);
            }
        }
        javax.imageio.ImageIO.write(img, "jpg", f);
        // Inserting through the resolver makes the stub provider record the path with MIME type
        // image/jpeg, which a query filtering on that type matches.
        if (inGallery) {
            ContentValues v = new ContentValues();
            v.put("_data", f.getPath());
            v.put("mime_type", "image/jpeg");
            RuntimeEnvironment.getApplication().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
        return f.getPath();
    }

    /** A member's posts made through the back end's API (the host's part): kind 1 photo, 3 life. */
    static String post(String tel, int kind, String desc, int interest, int pictures) throws Exception {
        // Logs in afresh for the account. The session is used for every upload and the publish
        // call, and is returned so a test can act as this account later.
        String session = AppRunner.session(tel, "pw123456");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < pictures; i++) {
            // Every picture reuses the file up.jpg with a different colour: 0x102030 for the
            // first, 0x204060 for the second. Its bytes are read before the next pass overwrites
            // the file, and it is kept out of the gallery.
            byte[] jpg = java.nio.file.Files.readAllBytes(new File(picture("up.jpg", 0x102030 * (i + 1), false)).toPath());
            String media = AppRunner.upload(session, "/media/upload/" + kind + "/jpg", "image/jpeg", jpg);
            // The regex keeps the digits of the first id whether or not the JSON quotes them, so
            // {"id":"42"} and {"id":42} both give 42. Ids are joined with commas, with none before
            // the first.
            ids.append(i == 0 ? "" : ",").append(media.replaceAll("(?s).*?\"id\":\"?(\\d+).*", "$1"));
        }
        // Kind 1 goes to /pic/publish and every other kind to /life/publish. desc and interest are
        // pasted into the JSON as they are, so a description must not contain a quote.
        AppRunner.call(session, kind == 1 ? "/pic/publish" : "/life/publish", "{\"req\":{\"imgs\":[" + ids + "],\"desc\":\"" + desc
                + "\",\"gps_str\":\"北京市.东城区\",\"gps_geo\":\"wx4g0\",\"show_loc\":1,\"in_ids\":[" + interest
                + "],\"original\":1}}");
        return session;
    }

    /** A new member, logged in on the Me tab. */
    static MainActivity member() throws Exception {
        return member(newTel());
    }

    static String newTel() throws Exception {
        // The number is 1330000 plus the counter padded to four digits: the third call gives
        // 13300000003 and nickname 晒友3. All accounts share one password, which member(tel) also
        // uses.
        String tel = "1330000" + String.format("%04d", ++accounts);
        AppRunner.register(tel, "晒友" + accounts, "pw123456");
        return tel;
    }

    static MainActivity member(String tel) throws Exception {
        // Logs the number in and returns the main screen on the Me tab. Tests that seed posts with
        // post() call this afterwards, so the lists load what the back end already holds.
        return AppRunner.meTab(tel, "pw123456");
    }

    static ActivityPublishPhoto publishScreen(MainActivity main, int option) {
        // Each step takes the next started screen with AppRunner.next. The option id,
        // life_photo_layout or hobby_photo_layout, picks which kind of post ActivityPublishPhoto
        // opens for.
        main.findViewById(R.id.btn_my_publish).performClick();
        ActivityMePublish choose = AppRunner.next(main, ActivityMePublish.class);
        choose.findViewById(option).performClick();
        return AppRunner.next(choose, ActivityPublishPhoto.class);
    }

    static GridView thumbnails(ActivityPublishPhoto publish) {
        GridView grid = (GridView) publish.findViewById(R.id.upload_picture_grid);
        // Robolectric lays out no grid children by itself; populateItems creates them so
        // getChildAt works. The count includes the add tile, so one picked photo gives 2.
        shadowOf(grid).populateItems();
        return grid;
    }

    /** Taps the add tile: the camera-or-gallery sheet. */
    static ActivityPhotoSelector addTile(ActivityPublishPhoto publish) {
        GridView grid = thumbnails(publish);
        // The add tile is the grid's last child, after all picked pictures.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.thumbImg).performClick();
        return AppRunner.next(publish, ActivityPhotoSelector.class);
    }

    /** The gallery the sheet opened, once it has scanned the device's pictures. */
    static PictureGalleryActivity galleryOf(ActivityPhotoSelector sheet) throws Exception {
        PictureGalleryActivity gallery = AppRunner.next(sheet, PictureGalleryActivity.class);
        GridView images = (GridView) gallery.findViewById(R.id.grida_images);
        // The adapter is set only after the gallery's scan of the store. This waits for it,
        // because populating earlier would create no tiles.
        AppRunner.waitUntil(() -> images.getAdapter() != null);
        shadowOf(images).populateItems();
        return gallery;
    }

    /** The add tile, then the gallery: ticks the given pictures and confirms. */
    static void pickFromGallery(ActivityPublishPhoto publish, int... positions) throws Exception {
        ActivityPhotoSelector sheet = addTile(publish);
        sheet.findViewById(R.id.pickPhoto_option_tv).performClick();
        PictureGalleryActivity gallery = galleryOf(sheet);
        GridView images = (GridView) gallery.findViewById(R.id.grida_images);
        // Positions are grid positions in the gallery's order, which other tests show to be newest
        // first. Ticking past the limit gives a toast instead of a selection.
        for (int p : positions) {
            images.getChildAt(p).findViewById(R.id.item_grida_select).performClick();
        }
        gallery.findViewById(R.id.btn_right).performClick();
        // Results go back in the reverse of the order the screens opened: gallery to sheet, then
        // sheet to the publish screen.
        back(sheet, gallery);
        back(publish, sheet);
    }

    /** Publishes while the server can't be reached: the failed upload leaves the screen ready to try again. */
    static void failToUpload(ActivityPublishPhoto publish) throws Exception {
        // The click runs while the server is unreachable, and the wait ends once the publish
        // button is enabled again. The asserts then check that the in-progress flag and the dialog
        // were reset, so a later click can publish.
        AppRunner.unreachable(() -> publish.findViewById(R.id.btn_right).performClick(),
                () -> publish.findViewById(R.id.btn_right).isEnabled());
        assertFalse(publish.publishing);
        assertFalse(publish.progressDialog.isShowing());
    }

    @Test
    public void publishInterestPhotos() throws Exception {
        // Two pictures in the store, so pickFromGallery can tick positions 0 and 1.
        picture("a.jpg", 0x336699, true);
        picture("b.jpg", 0x993366, true);
        MainActivity main = member();
        ActivityPublishPhoto publish = publishScreen(main, R.id.hobby_photo_layout);
        // The checks run in order. With no picture, the toast asks for pictures. Only once two are
        // picked does the missing interest stop the publish.
        publish.findViewById(R.id.btn_right).performClick();
        assertEquals("请添加要发布的图片", toast());
        pickFromGallery(publish, 0, 1);
        publish.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择晒图所属兴趣类别", toast());
        publish.findViewById(R.id.left_location_layout).performClick();
        ActivityPublishSelectInterest pick = AppRunner.next(publish, ActivityPublishSelectInterest.class);
        // The interest grid fills asynchronously. Its first entry is chosen, and the label shown
        // on the publish screen is kept to compare with the post's interests.
        AppRunner.waitUntil(() -> ((AdapterView<?>) pick.findViewById(R.id.user_gridview)).getAdapter() != null);
        click((AdapterView<?>) pick.findViewById(R.id.user_gridview), 0);
        pick.findViewById(R.id.btn_right).performClick();
        back(publish, pick);
        String interest = text(publish, R.id.select_interest_btn);
        ((EditText) publish.findViewById(R.id.content_edt)).setText("周末的两张");
        // One failed attempt first, then a real publish from the same screen. That publish
        // finishes the screen and opens the list of my interest photos.
        failToUpload(publish);
        publish.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(() -> publish.isFinishing());
        assertEquals("发布成功", toast());
        ActivityMeShowPhoto mine = AppRunner.next(publish, ActivityMeShowPhoto.class);
        ListView list = ((PullListView) mine.findViewById(R.id.mylv_my_show_photo)).getListView();
        // The list loads after the screen opens, so this waits until it holds the single new post.
        AppRunner.waitUntil(() -> items(list).size() == 1);
        ShowPictureBean shown = (ShowPictureBean) items(list).get(0);
        assertEquals("周末的两张", shown.description);
        assertEquals(2, shown.photoUrls.size());
        assertEquals("北京市.东城区", shown.gpsStr); // the place, from the location service
        assertEquals(interest, shown.interests);
        // Fetches the second photo URL to check that the stored upload is served as image/jpeg.
        assertEquals("image/jpeg", new java.net.URL(shown.photoUrls.get(1)).openConnection().getContentType());
    }

    @Test
    public void publishLifeMoment() throws Exception {
        picture("c.jpg", 0x446688, true);
        picture("d.jpg", 0x884466, true);
        MainActivity main = member();
        ActivityPublishPhoto publish = publishScreen(main, R.id.life_photo_layout);
        // Life moments hide the interest picker, so no interest toast stands between picking and
        // publishing.
        assertEquals(View.GONE, publish.findViewById(R.id.left_location_layout).getVisibility());
        pickFromGallery(publish, 0, 1);
        ((EditText) publish.findViewById(R.id.content_edt)).setText("今天的晚饭");
        failToUpload(publish);
        publish.findViewById(R.id.btn_right).performClick();
        AppRunner.waitUntil(() -> publish.isFinishing());
        assertEquals("发布成功", toast());
        // A life moment leads to the life list rather than the interest photo list.
        ActivityMeShowLife life = AppRunner.next(publish, ActivityMeShowLife.class);
        AppRunner.waitUntil(() -> items(life.listView).size() == 1);
        LifePhotoBean moment = (LifePhotoBean) items(life.listView).get(0);
        assertEquals("今天的晚饭", moment.description);
        assertEquals(2, moment.photoUrls.size());
    }

    @Test
    public void pickImagesWithTheCameraAndTheGallery() throws Exception {
        // One older picture in the store at row 0, so the camera shot becomes row 1.
        String older = picture("e.jpg", 0x224466, true);
        MainActivity main = member();
        ActivityPublishPhoto publish = publishScreen(main, R.id.life_photo_layout);
        ActivityPhotoSelector sheet = addTile(publish);
        sheet.findViewById(R.id.takePhoto_option_tv).performClick();
        // The sheet starts the camera with an output URI. The test writes a 64x48 JPEG to that
        // path, as a camera app would, and returns RESULT_OK with no data.
        Intent camera = shadowOf(sheet).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app takes the picture into the file it was given
        String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48,
                java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new File(shot));
        shadowOf(sheet).receiveResult(camera, Activity.RESULT_OK, null);
        back(publish, sheet);
        // Index 1 because e.jpg took row 0; column 1 holds the path.
        assertEquals(shot, Gallery.rows.get(1)[1]); // the shot went into the gallery
        // Two tiles: the shot and the add tile.
        assertEquals(2, thumbnails(publish).getAdapter().getCount());
        // the gallery lists the shot (newest first) and the older picture; its preview ticks one
        sheet = addTile(publish);
        sheet.findViewById(R.id.pickPhoto_option_tv).performClick();
        PictureGalleryActivity gallery = galleryOf(sheet);
        GridView images = (GridView) gallery.findViewById(R.id.grida_images);
        assertEquals(Arrays.asList(shot, older), Arrays.asList(images.getAdapter().getItem(0),
                images.getAdapter().getItem(1)));
        // Tapping a tile opens the preview instead of ticking it. Ticking the preview's checkbox
        // adds the older picture after the shot, which the camera had already selected.
        images.performItemClick(images.getChildAt(1), 1, 1);
        ActivityPublishGalleryView preview = AppRunner.next(gallery, ActivityPublishGalleryView.class);
        ((android.widget.CheckBox) preview.findViewById(R.id.image_checkBox)).setChecked(true);
        back(gallery, preview);
        // selectedPaths is static on ImageAdapter, so it carries the selection across screens in
        // the order the pictures were chosen.
        assertEquals(Arrays.asList(shot, older), ImageAdapter.selectedPaths);
        gallery.findViewById(R.id.btn_right).performClick();
        back(sheet, gallery);
        back(publish, sheet);
        // Three tiles: two pictures and the add tile.
        assertEquals(3, thumbnails(publish).getAdapter().getCount());
        // the full view of the second thumbnail removes that one
        thumbnails(publish).getChildAt(1).findViewById(R.id.thumbImg).performClick();
        ActivityPublishPictureView view = AppRunner.next(publish, ActivityPublishPictureView.class);
        // Remove, then confirm, before going back. After that, only the shot is left in the
        // selection.
        view.findViewById(R.id.vt_remove_photo).performClick();
        view.findViewById(R.id.vt_confirm_selection).performClick();
        back(publish, view);
        assertEquals(Arrays.asList(shot), ImageAdapter.selectedPaths);
        assertEquals(2, thumbnails(publish).getAdapter().getCount());
    }

    @Test
    public void myInterestPhotosFilterAndDelete() throws Exception {
        String tel = newTel();
        // Two interest photo posts, under interests 2 and 3, with two pictures and one picture.
        post(tel, 1, "第一组", 2, 2);
        post(tel, 1, "第二组", 3, 1);
        MainActivity main = member(tel);
        main.findViewById(R.id.ll_me_show_photo).performClick();
        ActivityMeShowPhoto mine = AppRunner.next(main, ActivityMeShowPhoto.class);
        ListView list = ((PullListView) mine.findViewById(R.id.mylv_my_show_photo)).getListView();
        AppRunner.waitUntil(() -> items(list).size() == 2);
        assertEquals("2", text(mine, R.id.show_all_photo_sum));
        ViewGroup tabs = (ViewGroup) mine.findViewById(R.id.view_show_int_container);
        assertEquals(3, tabs.getChildCount()); // 原创, and one tab per interest
        // The third tab narrows the list to the first post alone.
        tabs.getChildAt(2).performClick();
        AppRunner.waitUntil(() -> items(list).size() == 1);
        assertTrue(((ShowPictureBean) items(list).get(0)).description.equals("第一组"));
        // Long-presses the first row after the list's headers. The popup's delete, then the
        // dialog's confirm, send the delete.
        list.getChildAt(list.getHeaderViewsCount()).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_window_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Waits for both the reloaded list and the total text. Both drop to one post, and the
        // remaining post is the second one.
        AppRunner.waitUntil(() -> items(list).size() == 1 && "1".equals(text(mine, R.id.show_all_photo_sum)));
        assertEquals("第二组", ((ShowPictureBean) items(list).get(0)).description);
    }

    @Test
    public void deletingMyLastPhotoUnderReviewReloadsTheEmptyList() throws Exception {
        // a photo under review (flag 0) counts in the total alone; the last one leaves none
        String tel = newTel();
        post(tel, 1, "待审核", 2, 1);
        MainActivity main = member(tel);
        main.findViewById(R.id.ll_me_show_photo).performClick();
        ActivityMeShowPhoto mine = AppRunner.next(main, ActivityMeShowPhoto.class);
        ListView list = ((PullListView) mine.findViewById(R.id.mylv_my_show_photo)).getListView();
        AppRunner.waitUntil(() -> items(list).size() == 1);
        ((ShowPictureBean) items(list).get(0)).flag = 0; // as the server sends a photo still under review
        list.getChildAt(list.getHeaderViewsCount()).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_window_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Deleting the only post reloads into the empty state, which items() reports as no rows.
        AppRunner.waitUntil(() -> items(list).isEmpty());
    }

    @Test
    public void myLifeMomentsOpenAndDelete() throws Exception {
        String tel = newTel();
        // Life posts carry interest 0. The second post, with two pictures, is the newest and comes
        // first in the list.
        post(tel, 3, "早餐", 0, 1);
        post(tel, 3, "晚霞", 0, 2);
        MainActivity main = member(tel);
        main.findViewById(R.id.ll_me_show_life).performClick();
        ActivityMeShowLife life = AppRunner.next(main, ActivityMeShowLife.class);
        ListView list = life.listView;
        AppRunner.waitUntil(() -> items(list).size() == 2);
        LifePhotoBean newest = (LifePhotoBean) items(list).get(0);
        assertEquals("晚霞", newest.description);
        assertEquals(2, newest.photoUrls.size());
        // A tap opens the detail screen, passing the post's id as EXTRA_ITEM_ID.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(life).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest.lifephoto_id, detail.getIntExtra("EXTRA_ITEM_ID", 0));
        // Row 1 is the older post. Its popup is the screen's static popupWindow2, not the
        // application's latest popup.
        list.getChildAt(1).performLongClick();
        ActivityMeShowLife.popupWindow2.getContentView().findViewById(R.id.delete_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppRunner.waitUntil(() -> items(list).size() == 1);
        assertEquals("晚霞", ((LifePhotoBean) items(list).get(0)).description);
        // The right-hand button starts a screen whose Photo Type is LifePhoto.
        life.findViewById(R.id.btn_right).performClick();
        assertEquals("LifePhoto", shadowOf(life).getNextStartedActivity().getStringExtra("Photo Type"));
    }

    @Test
    public void albumOpensAPhotoAndItsPost() throws Exception {
        String tel = newTel();
        // Two pictures in a photo post plus one in a life post make three album entries.
        post(tel, 1, "山", 2, 2);
        post(tel, 3, "海", 0, 1);
        MainActivity main = member(tel);
        // The Me tab's gallery total arrives asynchronously in the user config. The album screen's
        // label shows that same total.
        AppRunner.waitUntil(() -> MeFragment.mUserConfig != null && "3".equals(MeFragment.mUserConfig.gallerys));
        main.findViewById(R.id.iv_my_photo_album).performClick();
        ActivityMeAlbum album = AppRunner.next(main, ActivityMeAlbum.class);
        assertEquals("全部相册   3", ((android.widget.TextView) album.findViewById(R.id.tv_left)).getText().toString().trim());
        AppRunner.waitUntil(() -> ActivityMeAlbum.albums.size() == 3);
        GridView grid = album.galleryGrid.getRefreshableView();
        shadowOf(grid).populateItems();
        // The second tile opens the viewer at position 2 of 3.
        grid.getChildAt(1).findViewById(R.id.block).performClick();
        ActivityMePhotoDetail photo = AppRunner.next(album, ActivityMePhotoDetail.class);
        assertEquals("2/3", text(photo, R.id.btn_right));
        photo.findViewById(R.id.btn_photo_detail_view).performClick();
        // The post detail is started asynchronously, so this waits before taking the intent.
        AppRunner.waitUntil(() -> shadowOf(photo).peekNextStartedActivity() != null);
        Intent detail = shadowOf(photo).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the type of the album entry that was opened.
        assertEquals(ActivityMeAlbum.albums.get(1).type, detail.getStringExtra("EXTRA_PHOTO_TYPE"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void publishStopsAtAMissingPictureAndAsksBeforeLeaving() throws Exception {
        picture("f.jpg", 0x123456, true);
        String gone = picture("g.jpg", 0x654321, true);
        ActivityPublishPhoto publish = publishScreen(member(), R.id.life_photo_layout);
        pickFromGallery(publish, 0, 1);
        // Deleting the file after picking leaves its path selected but unreadable. g.jpg, the
        // newer picture, is first in the selection, hence picture 1 in the toast.
        new File(gone).delete();
        publish.findViewById(R.id.btn_right).performClick();
        assertEquals("第1张图片无效", toast()); // the newest picture comes first
        assertTrue(publish.findViewById(R.id.btn_right).isEnabled());
        // Going back with picks shows a dialog first; only its confirm finishes the screen.
        publish.onBackPressed();
        assertTrue(!publish.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(publish.isFinishing());
    }

    @Test
    public void galleryAndCameraChecks() throws Exception {
        ActivityPublishPhoto publish = publishScreen(member(), R.id.life_photo_layout);
        ActivityPhotoSelector sheet = addTile(publish);
        sheet.findViewById(R.id.pickPhoto_option_tv).performClick();
        AppRunner.next(sheet, PictureGalleryActivity.class);
        // With an empty store, the scan finds no pictures and says so in a toast.
        AppRunner.waitUntil(() -> "没有扫描到图片".equals(toast()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        sheet = addTile(publish);
        sheet.findViewById(R.id.pickPhoto_option_tv).performClick();
        // With storage removed, the gallery option refuses with a toast and closes the sheet.
        assertEquals("暂无外部存储", toast());
        assertTrue(sheet.isFinishing());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Thirteen pictures, one more than the limit of twelve that the selection size below
        // confirms.
        for (int i = 0; i < 13; i++) {
            picture("m" + i + ".jpg", 0x010101 * i, true);
        }
        // Ticking all thirteen keeps twelve and shows the limit toast for the extra one.
        pickFromGallery(publish, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        assertEquals("选择图片数量已达到最大", toast());
        assertEquals(12, ImageAdapter.selectedPaths.size());
        sheet = addTile(publish);
        // At the limit, the camera option also refuses and closes the sheet.
        sheet.findViewById(R.id.takePhoto_option_tv).performClick();
        assertEquals("选择图片数量已达到最大", toast());
        assertTrue(sheet.isFinishing());
        // leaving the gallery with a selection asks first, then drops it
        sheet = addTile(publish);
        sheet.findViewById(R.id.pickPhoto_option_tv).performClick();
        PictureGalleryActivity gallery = galleryOf(sheet);
        gallery.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Confirming the leave dialog cancels the gallery and empties the shared static selection.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
        assertTrue(ImageAdapter.selectedPaths.isEmpty());
    }

    @Test
    public void deletingAPostRemovedMeanwhileFails() throws Exception {
        String tel = newTel();
        // The life post's session is kept to delete that post behind the app's back. The interest
        // photo serves the second half of the test.
        String session = post(tel, 3, "旧的", 0, 1);
        post(tel, 1, "旧图", 2, 1);
        MainActivity main = member(tel);
        main.findViewById(R.id.ll_me_show_life).performClick();
        ActivityMeShowLife life = AppRunner.next(main, ActivityMeShowLife.class);
        AppRunner.waitUntil(() -> items(life.listView).size() == 1);
        LifePhotoBean moment = (LifePhotoBean) items(life.listView).get(0);
        AppRunner.call(session, "/life/del/" + moment.lifephoto_id, "{}"); // from another phone
        life.listView.getChildAt(0).performLongClick();
        ActivityMeShowLife.popupWindow2.getContentView().findViewById(R.id.delete_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The delete in the UI then fails on the server: a failure toast appears, and the row
        // stays.
        AppRunner.waitUntil(() -> "删除失败".equals(toast()));
        assertEquals(1, items(life.listView).size());

        main.findViewById(R.id.ll_me_show_photo).performClick();
        ActivityMeShowPhoto mine = AppRunner.next(main, ActivityMeShowPhoto.class);
        ListView list = ((PullListView) mine.findViewById(R.id.mylv_my_show_photo)).getListView();
        AppRunner.waitUntil(() -> items(list).size() == 1);
        AppRunner.call(session, "/pic/del/" + ((ShowPictureBean) items(list).get(0)).showpicture_id, "{}");
        // Clears the first half's toast so the wait below sees only the new one.
        ShadowToast.reset();
        list.getChildAt(0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_window_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppRunner.waitUntil(() -> "删除失败".equals(toast()));
        assertEquals(1, items(list).size());
    }

    /** The rows a list shows (PullListView shows one empty row while it has none). */
    static List<Object> items(ListView list) {
        // Creates the row views so the adapter's items match what the list shows. Null items, such
        // as the empty row, are dropped, so an empty list gives an empty result.
        shadowOf(list).populateItems();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null) {
                rows.add(list.getAdapter().getItem(i));
            }
        }
        return rows;
    }
}
