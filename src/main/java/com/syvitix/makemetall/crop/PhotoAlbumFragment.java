/*
 * Lists the device's image albums in a two-column grid. It queries the media store for images,
 * newest modified first, and groups the rows by bucket display name into Album objects, each
 * holding its AlbumImage entries. When nothing is found, it shows an empty-state layout instead of
 * the grid. The adapter receives the albums vector itself, so adding to that vector and calling
 * notifyDataSetChanged is how the grid refreshes. Loading runs synchronously in onCreateView,
 * right after initViews has created the views and adapter it writes to.
 */
package com.syvitix.makemetall.crop;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.makemetall.model.Album;
import com.syvitix.makemetall.model.AlbumImage;
import com.syvitix.makemetall.gallery.AlbumAdapter;
import com.syvitix.makemetall.R;

import java.util.Vector;

public class PhotoAlbumFragment extends Fragment {

    private static final String logTag = PhotoAlbumFragment.class.getSimpleName();

    private LinearLayout emptyView;
    private GridLayoutManager layoutManager;

    private RecyclerView recyclerView;

    private AlbumAdapter albumAdapter;
    /**
     * albums and albumNames stay parallel: a name is in albumNames exactly when an album of that
     * name is in albums. Each load clears both first, so a recreated view lists every album once.
     */
    Vector<Album> albums = new Vector<Album>();
    Vector<String> albumNames = new Vector<String>();


    public static PhotoAlbumFragment newInstance() {

        Bundle args = new Bundle();

        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_album);
        // Two columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        albumAdapter = new AlbumAdapter(getActivity(), albums);
        recyclerView.setAdapter(albumAdapter);
        emptyView = (LinearLayout) view.findViewById(R.id.ll_no_photos);
    }

    private void loadAlbums() {
        albums.clear();
        albumNames.clear();
        Cursor cursor = null;
        try {
            // The GROUP BY in the selection refers to columns by position, so 1 and 2 mean bucket
            // name and data path. Reordering this array changes the grouping.
            String[] projection = new String[]{
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media._ID};
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // the selection smuggles a GROUP BY clause into the query
            cursor = getActivity().getContentResolver().query(
                    images,
                    projection,
                    "1) GROUP BY 1,(2",
                    null, "date_modified DESC");

            // The empty view is shown for a null or empty cursor, or a failed query. A non-empty
            // result never changes visibility.
            if (cursor != null && cursor.getCount() > 0) {
                Log.i("DeviceImageManager", " query count=" + cursor.getCount());

                if (cursor.moveToFirst()) {
                    String bucketName;
                    String data;
                    String imageId;
                    // Column indices are looked up once, before the loop, and reused for every
                    // row.
                    int bucketNameColumn = cursor.getColumnIndex(
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                    int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);

                    do {
                        // Get the field values
                        bucketName = cursor.getString(bucketNameColumn);
                        data = cursor.getString(dataColumn);

                        imageId = cursor.getString(idColumn);
                        AlbumImage image = new AlbumImage();
                        image.setBucketName(bucketName);
                        image.setPath(data);
                        image.setId(Integer.valueOf(imageId));

                        // Known bucket: the image goes into the matching album, found by a linear
                        // scan. For example, rows in buckets A, B, A produce albums A with two
                        // images and B with one, in first-seen order.
                        if (albumNames.contains(bucketName)) {
                            for (Album existingAlbum : albums) {
                                if (existingAlbum.getName().equals(bucketName)) {
                                    existingAlbum.getImages().add(image);
                                    Log.i("DeviceImageManager", "A photo was added to album => " + bucketName);
                                    break;
                                }
                            }
                        } else {
                            // New bucket: because of the date_modified DESC sort, the first row
                            // seen is the newest image in that bucket. Its id becomes the album id
                            // and its path the cover.
                            Album album = new Album();
                            Log.i("DeviceImageManager", "A new album was created => " + bucketName);
                            album.setId(image.getId());
                            album.setName(bucketName);
                            album.setCoverPath(image.getPath());
                            album.getImages().add(image);
                            Log.i("DeviceImageManager", "A photo was added to album => " + bucketName);
                            // Both vectors are updated together, which keeps the contains check
                            // above accurate.
                            albums.add(album);
                            albumNames.add(bucketName);
                        }
                        // The adapter is notified once per row, not once after the loop.
                        albumAdapter.notifyDataSetChanged();
                    } while (cursor.moveToNext());

                }
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // An exception partway through keeps the albums built so far. The empty view replaces
            // the grid only when none were built.
            e.printStackTrace();
            if (albums.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        initViews(view);
        // Must follow initViews, because loading uses albumAdapter, recyclerView and emptyView.
        loadAlbums();
        return view;
    }


}
