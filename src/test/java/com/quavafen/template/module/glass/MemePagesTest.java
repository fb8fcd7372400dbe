package com.quavafen.template.module.glass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.template.R;
import com.quavafen.template.databinding.FragmentGlassBinding;
import com.quavafen.template.databinding.FragmentGlassFakeBinding;
import com.quavafen.template.databinding.FragmentMemeBinding;
import com.quavafen.template.module.main.MainActivity;
import com.obraren.sceneadsdk.encode.EncodeUtils;
import com.obraren.tool.utils.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

/**
 * The meme pages against a server on the configured host that answers each page encrypted with its RSA private key.
 */
@RunWith(RobolectricTestRunner.class)
public class MemePagesTest {

    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    private final Application app = RuntimeEnvironment.getApplication();
    private final String host = app.getString(R.string.server_host);
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private KeyPair keys;
    private int page = 1;

    @Before
    public void serve() throws Exception {
        // ARouter keeps the context of the first test's application
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        EncodeUtils.setPublicKey(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        server = HttpServer.create(new InetSocketAddress("localhost", Uri.parse(host).getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            byte[] body;
            try {
                body = path.endsWith(".png") ? IMAGE : pageAnswer().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                body = new byte[0];
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Page {page}: two memes, as the server sends it: URL-encoded JSON, encrypted block by block, in Base64. */
    private String pageAnswer() throws Exception {
        String json = "{\"current\":" + page + ",\"records\":[{\"sourceUrl\":\"" + host + "p" + page + "a.png\"},"
                + "{\"sourceUrl\":\"" + host + "p" + page + "b.png\"}]}";
        byte[] plain = URLEncoder.encode(json, "UTF-8").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < plain.length; i += 117) {
            out.write(cipher.doFinal(plain, i, Math.min(117, plain.length - i)));
        }
        return "{\"code\":0,\"data\":\"" + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP) + "\"}";
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    /** Pulls to refresh as the layout does: its refresh listener runs, then the page ends the refresh. */
    private void refresh(SmartRefreshLayout layout) throws Exception {
        int asked = requests.size();
        ((OnRefreshListener) listener(layout, "mRefreshListener")).onRefresh(layout);
        await(() -> requests.size() > asked);
        ShadowLooper.idleMainLooper();
        assertEquals(RefreshState.None, layout.getState());
    }

    private void loadMore(SmartRefreshLayout layout) throws Exception {
        int asked = requests.size();
        ((OnLoadMoreListener) listener(layout, "mLoadMoreListener")).onLoadMore(layout);
        await(() -> requests.size() > asked);
    }

    private long pageRequests() {
        return requests.stream().filter(path -> !path.endsWith(".png")).count();
    }

    private static Object listener(SmartRefreshLayout layout, String name) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }

    @Test
    public void theMagnifierTabShowsTheHeaderAndTheGridAndRefreshesAndLoadsMore() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        MagnifyGlassFragment fragment = (MagnifyGlassFragment) activity.getSupportFragmentManager().getFragments().get(0);
        FragmentGlassBinding binding = fragment.getBinding();
        RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
        await(() -> adapter.getItemCount() == 3);
        assertTrue(row(binding.recyclerView, 0).itemView.findViewById(R.id.tv_open_glass) != null);
        assertTrue(row(binding.recyclerView, 1).itemView.findViewById(R.id.ll_save) != null);

        page = 2;
        loadMore(binding.refreshLayout);
        await(() -> adapter.getItemCount() == 5);

        page = 1;
        refresh(binding.refreshLayout);
        await(() -> adapter.getItemCount() == 3);
    }

    @Test
    public void theMemeTabShowsOnlyMemesAndTheHeaderOnlyPageLoadsNothing() throws Exception {
        MemeFragment meme = host(new MemeFragment());
        FragmentMemeBinding binding = meme.getBinding();
        RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
        await(() -> adapter.getItemCount() == 2);
        page = 3;
        loadMore(binding.refreshLayout);
        await(() -> adapter.getItemCount() == 4);
        refresh(binding.refreshLayout);
        await(() -> adapter.getItemCount() == 2);
        assertTrue(row(binding.recyclerView, 0).itemView.findViewById(R.id.ll_save) != null);

        long asked = pageRequests();
        FragmentGlassFakeBinding fake = host(new MagnifyGlassFakeFragment()).getBinding();
        assertEquals(1, fake.recyclerView.getAdapter().getItemCount());
        assertTrue(row(fake.recyclerView, 0).itemView.findViewById(R.id.ll_calendar) != null);
        assertEquals(asked, pageRequests());
    }

    @Test
    public void savingAMemeCopiesTheDownloadAndTellsTheMediaScanner() throws Exception {
        shadowOf(app).grantPermissions("");
        MemeFragment meme = host(new MemeFragment());
        RecyclerView list = meme.getBinding().recyclerView;
        await(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).itemView.findViewById(R.id.ll_save).performClick();
        await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertArrayEquals(IMAGE, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void sharingAMemeSendsItToWeChatAsAnEmojiAndHearsTheResult() throws Exception {
        Logger.setEnabled(true);
        MagnifyGlassFragment glass = host(new MagnifyGlassFragment());
        RecyclerView list = glass.getBinding().recyclerView;
        await(() -> list.getAdapter().getItemCount() == 3);
        row(list, 2).itemView.findViewById(R.id.ll_share).performClick();
        List<ShareAction> shares = UMShareAPI.get(app).getShares();
        ShareAction share = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals(host + "p1b.png", share.getMedia().toUrl());
        long heard = ShadowLog.getLogs().stream().filter(log -> "WEIXIN".equals(log.msg)).count();
        assertEquals(2, heard);
        Logger.setEnabled(false);
    }

    @Test
    public void theHeaderRowsOpenTheMagnifierAndAskForTheCalendar() throws Exception {
        MagnifyGlassFragment glass = host(new MagnifyGlassFragment());
        View header = row(glass.getBinding().recyclerView, 0).itemView;
        header.findViewById(R.id.tv_open_glass).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        header.findViewById(R.id.iv_open_glass).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        header.findViewById(R.id.ll_calendar).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
