/*
 * Hosts the dictionary's screens in a navigation drawer and makes sure the word database exists on
 * external storage before showing them. On each start onCreate measures the database file; if it
 * falls short of expectedFileSize, the activity checks for a network and free space, gets write
 * permission on API 23 and up, and starts DownloadTask. DownloadTask fetches a zip into dbZipPath
 * and reports progress to a dialog built in onCreateDialog. It then unzips the archive into the
 * app folder, deletes the zip and adds the word list fragment. Separately, sendLoadEvent and
 * loadReceiver pass LoadEvent values as local broadcasts that show or hide a loading dialog while
 * the activity is resumed.
 */
package com.ralbetra.englishdictionarypremium.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.fragment.AboutAppFragment;
import com.ralbetra.englishdictionarypremium.fragment.FavoritesFragment;
import com.ralbetra.englishdictionarypremium.fragment.HelpFragment;
import com.ralbetra.englishdictionarypremium.fragment.HistoryFragment;
import com.ralbetra.englishdictionarypremium.fragment.PersonalWordsFragment;
import com.ralbetra.englishdictionarypremium.fragment.SettingsFragment;
import com.ralbetra.englishdictionarypremium.fragment.WordsListFragment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Action of the local broadcast that sendLoadEvent sends and loadReceiver filters on;
     * EXTRA_LOAD_VALUE carries the event as its ordinal int, so both ends must use the same enum
     * order.
     */
    public final static String ACTION_LOAD = "com.ralbetra.englishdictionarypremium.ACTION_LOAD";
    public final static String EXTRA_LOAD_VALUE = "com.ralbetra.englishdictionarypremium.EXTRA_LOAD_VALUE";

    /**
     * Events travel as ordinals: Load_Start is 0, Load_Finish 1, Network_Error 2. Reordering or
     * inserting constants changes what a receiver decodes, and a broadcast without the extra reads
     * as 0, that is Load_Start.
     */
    public enum LoadEvent {

        Load_Start,
        Load_Finish,
        Network_Error
    }

    private static ProgressDialog progressDialog;
    /**
     * Static so the download task's onDownloadFinished can dismiss it; it is created in
     * onCreateDialog when onPreExecute calls showDialog(0).
     */
    private static Dialog downloadDialog;
    private static String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The database counts as present once its file holds at least this many bytes; onCreate,
     * requestDatabaseDownload and onDownloadFinished all compare dbFile's length against it.
     */
    public static long expectedFileSize = 19288064;

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private CharSequence title;
    /**
     * Carries a slash at both ends because it is concatenated directly between dataFolder and
     * dbFileName.
     */
    private String appFolder = "/com.ralbetra.englishdictionarypremium/";
    private Dialog loadingDialog;
    private ProgressBar progressBar;
    private TextView percentageText;
    private File dbFile;
    /**
     * Free bytes on external storage, measured once in onCreate and used only for the download
     * space check.
     */
    private double availableMemory;
    /**
     * The downloaded archive is written here, then extracted and deleted in onDownloadFinished.
     */
    String dbZipPath = Environment.getExternalStorageDirectory().toString() +
            "/Android/data/english_dictionary.zip";
    /**
     * Extraction target; appFolder's leading slash doubles the separator, which File collapses, so
     * this names the same folder that dbFile sits in and the archive's database entry must be
     * named as dbFileName at the archive's root to be found.
     */
    String dbExtractPath = Environment.getExternalStorageDirectory().toString() +
            "/Android/data/" + appFolder;
    private String dbFileName = "english_dictionary";
    private String dataFolder = "Android/data";
    /**
     * Archive size in bytes, used only in the free-space check in onCreate.
     */
    private long downloadSize = 6733907;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setupToolbar();

        setupDrawer();

        setupStatusBar();

        // Blocks and block size are multiplied as doubles so the product of two ints cannot
        // overflow on large storage.
        StatFs stat = new StatFs(Environment.
                getExternalStorageDirectory().getPath());
        @SuppressWarnings("deprecation")
        double bytesAvailable = (double) stat.getAvailableBlocks() *
                (double) stat.getBlockSize();
        availableMemory = bytesAvailable;

        dbFile = new File(Environment.getExternalStorageDirectory() +
                File.separator + dataFolder + appFolder + dbFileName);

        // A missing file has length 0, so it takes the same download path as a truncated one. The
        // word list is added only on a fresh start, because after a recreation the fragment
        // manager restores the fragment that was already there.
        if (dbFile.length() >= expectedFileSize) {
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container,
                        new WordsListFragment()).commit();
            }
        } else {
            if (isNetworkConnected()) {
                // Free space must exceed the archive size plus a fixed margin; the archive and the
                // extracted database both sit on storage until onDownloadFinished deletes the
                // archive.
                if (availableMemory > (downloadSize + 47184570L)) {
                    // Nothing in this activity resets the requested orientation, so it stays
                    // portrait for the rest of its life once a download starts.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    requestDatabaseDownload();
                } else {
                    Toast.makeText(getBaseContext(),
                            getResources().getString(R.string.memory_not_enough),
                            Toast.LENGTH_LONG).show();
                    finish();
                }
            } else {
                sendLoadEvent(LoadEvent.Network_Error);
                Toast.makeText(getBaseContext(),
                        getResources().getString(R.string.internet_not_available),
                        Toast.LENGTH_LONG).show();
                // The app closes here; the next launch runs the whole check again.
                finish();
            }
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * The toggle links the toolbar's drawer icon to the drawer, and opening the drawer hides the
     * soft keyboard. syncState runs after the listener is attached so the icon matches the
     * drawer's current state.
     */
    private void setupDrawer() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle actionBarDrawerToggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                hideKeyboard();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    @SuppressWarnings("deprecation")
    private void setupStatusBar() {
        // Status bar colour calls exist from Lollipop on; older versions keep the default bar. Bar
        // backgrounds are turned off only when both the chosen colour and the navigation bar are
        // black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int color = Color.parseColor(
                    getResources().getString(R.color.md_blue_800));
            if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process see it; loadReceiver
     * gets it only between onResume and onPause.
     */
    public void sendLoadEvent(LoadEvent load) {
        Intent loadIntent = new Intent();
        loadIntent.setAction(ACTION_LOAD);
        loadIntent.putExtra(EXTRA_LOAD_VALUE, load.ordinal());
        LocalBroadcastManager.getInstance(getBaseContext()).
                sendBroadcast(loadIntent);
    }

    /**
     * The dialog is built lazily and reused across repeated show calls; hiding dismisses and drops
     * it, so the next show builds a fresh one, and hiding with nothing shown does nothing.
     */
    public void showLoading(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setContentView(R.layout.dialog_load);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * Items that open a screen set fragment; items that launch an outside app leave it null, so
     * the drawer stays open and the else branch logs. The method returns true in every case,
     * marking the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        android.support.v4.app.Fragment fragment = null;
        switch (menuItem.getItemId()) {
            case R.id.nav_view_search:
                fragment = new WordsListFragment();
                break;
            case R.id.nav_view_history:
                fragment = new HistoryFragment();
                break;
            case R.id.nav_view_favorites:
                fragment = new FavoritesFragment();
                break;
            case R.id.nav_view_personal_words:
                fragment = new PersonalWordsFragment();
                break;
            case R.id.nav_view_settings:
                fragment = new SettingsFragment();
                break;
            case R.id.nav_view_a:
                fragment = new HelpFragment();
                break;
            case R.id.nav_view_b:
                // Opens the link resource with whatever app handles ACTION_VIEW for that URI.
                Intent intentRedirect = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.premium_version_link)));
                startActivity(intentRedirect);
                break;
            case R.id.nav_view_c:
                fragment = new AboutAppFragment();
                break;
            case R.id.nav_view_d:
                intentRedirect = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getResources().getString(R.string.another_apps_link)));
                startActivity(intentRedirect);
                break;
            case R.id.nav_view_e:
                // Any exception while building or starting the share chooser is caught and
                // ignored.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = getResources().getString(R.string.dictionary_name);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    String shareTitle = getResources()
                            .getString(R.string.share_dictionary_description);
                    String shareDictionary = getResources()
                            .getString(R.string.premium_version_link) + " \n\n";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareTitle + shareDictionary);
                    startActivity(Intent.createChooser(sharingIntent,
                            getResources().getString(R.string.share_in)));
                } catch (Exception e) {
                }
                break;
            case R.id.nav_view_f:
                // The message/rfc822 type limits the chooser to apps that accept mail; if starting
                // it throws ActivityNotFoundException, a toast reports that no mail app was found.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        getResources().getString(R.string.mail_support)});
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        getResources().getString(R.string.dictionary_name));
                intent.putExtra(Intent.EXTRA_TEXT, "");

                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this,
                            getResources().getString(R.string.email_not_detected),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }

        //replacing the fragment
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.frame_container, fragment).
                    commit();
            // close the drawer
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }

        return true;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, without
     * testing whether it reaches the download server; a null manager or array gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (NetworkInfo.State.CONNECTED == (netInfo[i].getState())) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        return isConnected;
    }

    /**
     * On API 23 and up a missing write permission triggers a request with code 1, and the download
     * resumes in onRequestPermissionsResult. When the permission is already held the file is
     * measured again, so a complete database is not fetched twice. Below API 23 the permission
     * comes with installation and the task starts directly.
     */
    public void requestDatabaseDownload() {
        // Check whether the write permission has already been granted
        // If SDK version is 23 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission has not been granted. Therefore prompt the user to grant permission
                Log.d("123131", "Contact permissions has NOT been granted. Requesting permission.");
                requestPermissions(permissions, 1);
                return;
            } else {
                Log.d("123131", "Contact permissions have already been granted. Displaying contact details.");

                dbFile = new File(Environment.getExternalStorageDirectory() +
                        File.separator + dataFolder + appFolder + dbFileName);
                if (dbFile.length() >= expectedFileSize) {
                    return;
                }

                DownloadTask downloadTask = new DownloadTask();
                downloadTask.execute(new String[]{getResources().getString(R.string.file_url)});
            }
        } else {
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.execute(new String[]{getResources().getString(R.string.file_url)});
        }
    }

    /**
     * Uses the focused view's window token; with no focused view there is nothing to hide from and
     * the call is skipped.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Armed by the first back press and cleared 3000 ms later by a posted runnable.
     */
    private Boolean backPressedOnce = false;

    /**
     * A second press while the flag is set finishes the activity. For example, presses at 0 ms and
     * 2000 ms exit; presses at 0 ms and 3500 ms do not, because the flag was cleared at 3000 ms
     * and the second press only arms it again.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finish();
        } else {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.exit_app),
                    Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 3000);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Turns the broadcast's ordinal back into a LoadEvent: Load_Start and Load_Finish drive
     * showLoading, and Network_Error shows a toast.
     */
    private BroadcastReceiver loadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_LOAD)) {
                // The extra indexes values() directly, for example 2 gives Network_Error and a
                // missing extra gives 0, Load_Start.
                LoadEvent loadEvent = LoadEvent.values()[intent.getIntExtra(EXTRA_LOAD_VALUE, 0)];
                switch (loadEvent) {
                    case Load_Start:
                        showLoading(true);
                        break;
                    case Load_Finish:
                        showLoading(false);
                        break;
                    case Network_Error:
                        Toast.makeText(MainActivity.this, R.string.checkedInternet, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    };

    /**
     * Registration in onResume pairs with removal in onPause, so the receiver is never registered
     * twice and gets no events while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).
                registerReceiver(loadReceiver, new IntentFilter(ACTION_LOAD));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).
                unregisterReceiver(loadReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the title and pushes it to the support action bar, so it relies on an action bar
     * being present, as setupToolbar installs.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

    /**
     * Id 0 builds the non-cancelable download dialog, binds progressBar and percentageText for
     * updateProgress, and shows the dialog itself; any other id yields null.
     */
    @Override
    protected Dialog onCreateDialog(int progressId) {
        switch (progressId) {
            case 0:
                downloadDialog = new Dialog(this);
                downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                downloadDialog.setContentView(R.layout.dialog_download_db);
                downloadDialog.setCancelable(false);
                progressBar = (ProgressBar) downloadDialog.
                        findViewById(R.id.progress_bar_download_db);
                percentageText = (TextView) downloadDialog.
                        findViewById(R.id.tv_download_db_percentage);
                // A maximum of 100 matches the whole percentage that downloadFile publishes.
                progressBar.setMax(100);
                progressBar.getProgressDrawable().setColorFilter
                        (getResources().getColor(R.color.dialog_button_color), PorterDuff.Mode.SRC_IN);
                downloadDialog.show();
                return progressDialog;
        }
        return null;
    }

    /**
     * doInBackground runs downloadFile off the UI thread. Published percentages reach
     * updateProgress on the UI thread, and onPostExecute hands over to onDownloadFinished.
     * onPreExecute's showDialog(0) must have bound the progress views before any update arrives.
     */
    class DownloadTask extends AsyncTask<Object, Object, Object> {

        /**
         * Streams the first URL into dbZipPath in 1024-byte reads and publishes a whole percentage
         * after each read. Any exception is logged and null is returned either way, so success is
         * judged later by the extracted file's size, not by this result.
         */
        protected String downloadFile(String... aurl) {
            int count;

            try {
                URL url = new URL(aurl[0]);
                URLConnection conection = url.openConnection();
                conection.connect();

                // The length reported by the connection is the divisor for every progress value
                // below.
                int lenghtOfFile = conection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                OutputStream output = new FileOutputStream(dbZipPath);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long, so multiplying by 100 before dividing cannot overflow int;
                    // for example 512 bytes read of 2048 gives 51200 / 2048 = 25.
                    int progress = (int) (total * 100 / lenghtOfFile);
                    String[] progressText = new String[]{String.valueOf(progress)};
                    publishProgress(progressText);
                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();
            } catch (Exception e) {Log.e("Error: ", e.getMessage());}

            return null;
        }

        /**
         * Runs on the UI thread after the download. The archive is deleted whether or not
         * extraction produced a full database, so a later retry downloads it again from the start.
         */
        protected void onDownloadFinished(String result) {
            try {
                unzip(dbZipPath, dbExtractPath);
                File fdelete = new File(dbZipPath);
                fdelete.delete();
                downloadDialog.dismiss();
                // A failed download or extraction leaves the database short of its size. The app
                // then closes as it does without network, and the next start downloads again.
                if (dbFile.length() < expectedFileSize) {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.checkedInternet),
                            Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // commitAllowingStateLoss adds the word list even if the activity's state was
                // saved while the download ran, where commit would throw IllegalStateException.
                getSupportFragmentManager().beginTransaction().
                        add(R.id.frame_container, new WordsListFragment()).commitAllowingStateLoss();
            } catch (IllegalArgumentException | IllegalStateException ex) {}
        }

        /**
         * The percentage arrives as text: parseInt turns it back into the bar value, and the same
         * text gets a percent sign for the label.
         */
        protected void updateProgress(String... progress) {
            progressBar.setProgress(Integer.parseInt(progress[0]));
            percentageText.setText(progress[0] +"%");
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // Arguments come from execute as a String array holding only the download URL.
            return downloadFile((String[])objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            onDownloadFinished((String)object);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(0);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            updateProgress((String[])values);
        }
    }

    /**
     * Extracts every entry of zipFile under dir, creating folders as needed and replacing existing
     * files. Any exception ends extraction without a report and leaves what was already written,
     * which onDownloadFinished detects by file size.
     */
    public static void unzip(String zipFile, String dir) {
        int BUFFER = 1024;
        try {
            // A trailing slash makes entry names append as children, so "data/x" becomes
            // "data/x/".
            dir = (dir.endsWith("/") ? dir : dir + "/");
            File file = new File(dir);
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile), BUFFER));
            try {
                // The trailing separator makes the prefix test match whole folder names, so a
                // sibling folder such as "x2" does not count as inside "x".
                String targetRoot = new File(dir).getCanonicalPath() + File.separator;
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {
                    String path = dir + ze.getName();

                    // skip entries whose path would leave the target folder
                    if (!new File(path).getCanonicalPath().startsWith(targetRoot)) {
                        continue;
                    }

                    if (ze.isDirectory()) {
                        File unzipFile = new File(path);
                        if (!unzipFile.isDirectory()) {
                            unzipFile.mkdirs();
                        }
                    } else {
                        int size;
                        byte[] buffer = new byte[BUFFER];

                        File outFile = new File(path);
                        // An entry may arrive before, or without, a directory entry for its
                        // parent, so the parent folder is created on demand.
                        File yourFileDir = outFile.getParentFile();
                        if (yourFileDir != null && !yourFileDir.isDirectory()) {
                            yourFileDir.mkdirs();
                        }

                        // Opened in overwrite mode, so a partial file left by an earlier attempt
                        // is replaced rather than extended.
                        FileOutputStream fout = new FileOutputStream(outFile, false);
                        BufferedOutputStream bufferOut = new BufferedOutputStream(fout, BUFFER);
                        try {
                            while ((size = zin.read(buffer, 0, BUFFER)) != -1) {
                                bufferOut.write(buffer, 0, size);
                            }

                            zin.closeEntry();
                        }
                        finally {
                            bufferOut.flush();
                            bufferOut.close();
                        }
                    }
                }
            }
            finally {
                zin.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles only request code 1, which requestDatabaseDownload issues. An empty grantResults, as
     * a cancelled request produces, counts as a denial and closes the app, so the next launch asks
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Write Storage permission has been granted, start the download
                DownloadTask downloadTask = new DownloadTask();
                downloadTask.execute(new String[]{getResources().getString(R.string.file_url)});
                Log.d("123131", "permission granted");
            } else {
                //Permission request was denied.
                Toast.makeText(getBaseContext(), getResources().getString(R.string.memory_permission_denied),
                        Toast.LENGTH_LONG).show();
                finish();
                Log.d("123131", "permission denied");
            }
        }
    }
}
