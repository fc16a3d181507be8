/*
 * Tests of the work around game start against a local stub server. They cover the app-update
 * dialog, its download and the install intent, and a second update check replacing the first
 * dialog. They also cover hot-update bundles that are unzipped, handed to the patch installer and
 * installed again when a new application attaches. A patch path that climbs out of its root must
 * be refused, and an uncaught exception must write a crash log. Each test gets a running server
 * and a game activity from setUp. Asynchronous results are awaited by pumping the main looper
 * until a condition holds or a timeout passes.
 */
package com.yx116.gamesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ylwl.fixcore.DroidFix;
import com.yx116.SdkHost;
import com.yx116.gamesdk.api.YX116Application;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.component.UpdateDialogManager;
import com.yx116.gamesdk.utils.YX116FixSharedPreferences;
import com.yx116.gamesdk.view.dialog.UpdataDialog;
import com.yx116.layout.constant.DirectoryConstants;
import com.yx116.stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What runs around the game's start: app update, hot update, the next start, crash log. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndCrashTest {

    /**
     * Host game activity, created again in setUp for each test.
     */
    private Activity game;
    /**
     * The static res APK path as it stood before the test. A hot update can change
     * DirectoryConstants.resApkPath, so tearDown writes this copy back.
     */
    private String resApkPath;

    @Before
    public void setUp() {
        SdkHost.startServer();
        game = SdkHost.gameActivity();
        resApkPath = DirectoryConstants.resApkPath;
    }

    /** The update dialog, a kept patch and its res APK outlive a test: the next test starts clean. */
    @After
    public void tearDown() {
        UpdateDialogManager.getInstance().dismissUpdateDialog();
        // Idling runs the queued main-looper work, so the dismissal has finished before the next
        // test begins.
        shadowOf(Looper.getMainLooper()).idle();
        // Removing both preference keys stops a patch kept by this test from being installed again
        // when a later test attaches an application.
        YX116FixSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).removeKey("patch_path_now");
        YX116FixSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).removeKey("patch_path_updata_status");
        DirectoryConstants.resApkPath = resApkPath;
    }

    @Test
    public void appUpdateShowsItsTextDownloadsWithProgressAndHandsTheApkToTheInstaller() throws Exception {
        // A 200,000-byte body filled with 7. The file handed to the installer can then be compared
        // byte for byte with what the server served.
        byte[] apk = new byte[200000];
        Arrays.fill(apk, (byte) 7);
        StubServer.setAppUpdate("2.0", "2.0: new maps", apk);
        // Auth triggers the update check. The callbacks are empty because only the update dialog
        // that follows is checked.
        YX116SDK.auth(game, new HashMap<String, String>(), new YX116InitCallBack() {
            @Override
            public void onAuthSuccess() {
            }

            @Override
            public void onAuthFailed() {
            }
        });
        // pumpUntil returns false once 15000 ms pass without an update dialog, which fails the
        // test.
        assertTrue(SdkHost.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog, 15000));
        assertEquals("2.0: new maps", ((TextView) SdkHost.view("yx116_updata_content")).getText().toString());

        SdkHost.click("yx116_updata_download");
        // not on wifi: the SDK asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = null;
        // Each pass idles the main looper, takes the next started activity and sleeps 20 ms, for
        // up to 15 seconds. The download completes asynchronously, so the install intent only
        // shows up after some passes.
        for (long end = System.currentTimeMillis() + 15000; install == null && System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent data is a file path, and the bytes saved there must equal the served APK
        // exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // After the hand-off the download button is expected to be visible.
        assertEquals(View.VISIBLE, SdkHost.view("yx116_updata_download").getVisibility());
    }

    @Test
    public void aSecondUpdateCheckKeepsItsOwnDialogOpen() throws Exception {
        // A one-byte APK is enough, since this test never downloads.
        StubServer.setAppUpdate("2.0", "2.0: new maps", new byte[] {1});
        YX116InitCallBack none = new YX116InitCallBack() {
            @Override
            public void onAuthSuccess() {
            }

            @Override
            public void onAuthFailed() {
            }
        };
        YX116SDK.auth(game, new HashMap<String, String>(), none);
        assertTrue(SdkHost.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog, 15000));
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        YX116SDK.auth(game, new HashMap<String, String>(), none);
        // The second auth must put up a new dialog object, not reuse the first.
        assertTrue(SdkHost.pumpUntil(() -> ShadowDialog.getLatestDialog() != first, 15000));
        // A condition that is never true makes pumpUntil simply pump for 300 ms, so the first
        // dialog's dismissal has time to run.
        SdkHost.pumpUntil(() -> false, 300);
        // The first dialog is closed and the latest is showing, so only one update dialog stays
        // open.
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hotUpdateIsUnzippedKeptAndInstalledNowAndOnTheNextStart() throws Exception {
        byte[] patch = "patch dex".getBytes("UTF-8");
        // The first argument is the update state, 3 here. With "1.0" and "1.2" the files land
        // under a 1.0/1.2 folder, as the path check in the next test shows for 1.3.
        StubServer.setHotUpdate("3", "1.0", "1.2", 0, zip("yx116FixPatch.apk", patch, "yx116ResApk.apk", new byte[] {1}));
        StringBuilder result = new StringBuilder();
        SdkHost.auth(game, result);
        // The result string must read exactly "auth;" after the hot update has run.
        assertEquals("auth;", result.toString());

        Context app = RuntimeEnvironment.getApplication();
        List<File> installed = DroidFix.getInstalledPatches();
        // The last installed entry is this test's patch, because earlier tests in the same run may
        // have installed others before it.
        File handed = installed.get(installed.size() - 1);
        assertArrayEquals(patch, Files.readAllBytes(handed.toPath()));
        // The SDK reports the patch file itself, and a res APK path that sits beside it in the
        // same folder.
        assertEquals(handed.getPath(), YX116SDK.getFixPatchDir(app));
        assertEquals(new File(handed.getParentFile(), "yx116ResApk.apk").getPath(), YX116SDK.getFixResDir(app));

        // attachBaseContext is protected, so it is called through reflection on a fresh
        // YX116Application, acting as the next start. It must install the kept patch once more, as
        // the entry at index before.
        int before = installed.size();
        Method attach = YX116Application.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(new YX116Application(), ((YX116Application) app).getBaseContext());
        assertEquals(before + 1, DroidFix.getInstalledPatches().size());
        assertEquals(handed, DroidFix.getInstalledPatches().get(before));
    }

    @Test
    public void aPatchDirOutsideThePatchRootIsRefusedAndOnlyState3OffersTheResApk() throws Exception {
        byte[] bundle = zip("yx116FixPatch.apk", new byte[] {2}, "yx116ResApk.apk", new byte[] {3});
        int before = DroidFix.getInstalledPatches().size();
        // A patch dir made of "../" segments would resolve outside the patch root, so the
        // installed count must stay at before.
        StubServer.setHotUpdate("3", "1.0", "../../../../escape", 0, bundle);
        StringBuilder result = new StringBuilder();
        SdkHost.auth(game, result);
        assertEquals("auth;", result.toString());
        assertEquals(before, DroidFix.getInstalledPatches().size());

        // State 1 with dir 1.3: the patch is installed and the res APK unzipped beside it, yet
        // getFixResDir returns null because only state 3 offers it.
        StubServer.setHotUpdate("1", "1.0", "1.3", 0, bundle);
        StringBuilder again = new StringBuilder();
        SdkHost.auth(game, again);
        assertEquals("auth;", again.toString());
        // The first entry after before is the 1.3 patch, which shows the refused bundle added
        // nothing.
        File handed = DroidFix.getInstalledPatches().get(before);
        assertTrue(handed.getPath().endsWith("1.0/1.3/yx116FixPatch.apk") && handed.exists());
        assertTrue(new File(handed.getParentFile(), "yx116ResApk.apk").exists());
        assertNull(YX116SDK.getFixResDir(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anUncaughtExceptionWritesTheCrashLog() throws Exception {
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("crash in the game thread");
        });
        // Exit refusal is switched on only around the crash and switched off in finally, so a
        // failing join cannot leave it set.
        SdkHost.refuseExit(true);
        try {
            crash.start();
            // Waits at most 15 seconds for the thread to die after its exception has gone through
            // the uncaught handler.
            crash.join(15000);
        } finally {
            SdkHost.refuseExit(false);
        }
        // Crash logs are looked for under external storage in YX116SDK/Crash. Files.walk also
        // searches subfolders for any file whose name starts with "crash_".
        File dir = new File(Environment.getExternalStorageDirectory(), "YX116SDK/Crash");
        try (Stream<java.nio.file.Path> logs = Files.walk(dir.toPath())) {
            List<String> texts = logs.filter(p -> p.getFileName().toString().startsWith("crash_"))
                    .map(p -> {
                        try {
                            return new String(Files.readAllBytes(p), "UTF-8");
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }).collect(Collectors.toList());
            // anyMatch is used because logs from earlier crashes may sit in the same folder.
            assertTrue(texts.stream().anyMatch(t -> t.contains("crash in the game thread")));
        }
    }

    /**
     * Builds an in-memory zip whose two entries keep the given order. Closing the stream writes
     * the zip's directory, which toByteArray needs for a complete archive.
     */
    private static byte[] zip(String name1, byte[] data1, String name2, byte[] data2) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name1));
            zip.write(data1);
            zip.putNextEntry(new ZipEntry(name2));
            zip.write(data2);
        }
        return bytes.toByteArray();
    }
}
