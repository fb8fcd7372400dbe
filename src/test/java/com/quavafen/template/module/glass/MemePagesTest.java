/*
 * Runs the meme and magnifier pages against a local server. Each page request gets two meme
 * records as JSON that is URL-encoded, RSA-encrypted with the test's private key in 117-byte
 * blocks and Base64-wrapped. Image paths get a few fixed bytes. EncodeUtils receives the matching
 * public key before the server starts. The server logs page requests and image paths in requests,
 * and the helpers count page requests to wait for fetches. They also host fragments in bare
 * activities, lay out lists, and call the refresh layout's own listeners through reflection.
 */
package com.quavafen.template.module.glass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static host.LocalServer.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.template.R;
import com.quavafen.template.databinding.FragmentGlassBinding;
import com.quavafen.template.databinding.FragmentGlassFakeBinding;
import com.quavafen.template.module.glass.adapter.MemeAdapter;
import com.quavafen.template.module.main.MainActivity;
import com.obraren.sceneadsdk.encode.EncodeUtils;
import com.tools.base.bean.MemeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sun.net.httpserver.HttpServer;


import host.LocalServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

/**
 * The meme pages against a server on the configured host that answers each page encrypted with its RSA private key.
 */
@RunWith(RobolectricTestRunner.class)
public class MemePagesTest {

    /**
     * Returned for every .png path. It begins with the first four PNG signature bytes but is not a
     * complete image.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    private final Application app = RuntimeEnvironment.getApplication();
    private final String host = app.getString(R.string.server_host);
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private KeyPair keys;
    /**
     * Page number written into each answer's current field and its image names.
     */
    private int page = 1;

    @Before
    public void serve() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        // The public half is X.509-encoded and Base64 without line breaks. It is set before the
        // server exists, so it is in place before any page is fetched.
        EncodeUtils.setPublicKey(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        server = LocalServer.serve(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // a page request's parameters all have the hidden key, so its body keeps the last one
            boolean page = path.equals("/") && new String(exchange.getRequestBody().readAllBytes()).equals("{\"\":9}");
            // Only matching page requests and image paths are logged. Other calls still get a page
            // answer but do not count.
            if (page || path.endsWith(".png")) requests.add(path);
            return path.endsWith(".png") ? IMAGE : pageAnswer().getBytes(StandardCharsets.UTF_8);
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Page {page}: two memes, as the server sends it: URL-encoded JSON, encrypted block by block, in Base64. */
    private String pageAnswer() throws Exception {
        // Two records per page, with image URLs under the configured host; for page 1 they end in
        // p1a.png and p1b.png.
        String json = "{\"current\":" + page + ",\"records\":[{\"sourceUrl\":\"" + host + "p" + page + "a.png\"},"
                + "{\"sourceUrl\":\"" + host + "p" + page + "b.png\"}]}";
        // The JSON is URL-encoded before encryption, so the receiver must URL-decode after
        // decrypting.
        byte[] plain = URLEncoder.encode(json, "UTF-8").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With a 1024-bit key a PKCS#1 v1.5 block holds at most 128 − 11 = 117 bytes. For example,
        // 300 plaintext bytes become chunks of 117, 117 and 66, each encrypted to 128 bytes, 384
        // in all.
        for (int i = 0; i < plain.length; i += 117) {
            out.write(cipher.doFinal(plain, i, Math.min(117, plain.length - i)));
        }
        // NO_WRAP keeps the Base64 text free of newlines inside the JSON string.
        return "{\"code\":0,\"data\":\"" + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP) + "\"}";
    }

    /**
     * commitNow adds the fragment to a fresh FragmentActivity's content at once, so its view
     * exists on return. Idling the looper then lets work the fragment posted, such as a first
     * fetch, start.
     */
    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so this gives it 1080×4000
     * first. It fails if position still has no holder.
     */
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
        // Counts requests first so that the wait ends only on a new page request.
        long asked = pageRequests();
        ((OnRefreshListener) listener(layout, "mRefreshListener")).onRefresh(layout);
        // Idling after the request lets the answer reach the page, which must have ended the
        // refresh by then, leaving the state None.
        await(() -> pageRequests() > asked);
        ShadowLooper.idleMainLooper();
        assertEquals(RefreshState.None, layout.getState());
    }

    private void loadMore(SmartRefreshLayout layout) throws Exception {
        long asked = pageRequests();
        ((OnLoadMoreListener) listener(layout, "mLoadMoreListener")).onLoadMore(layout);
        // Unlike refresh, this waits only for the request and does not check the layout's state.
        await(() -> pageRequests() > asked);
    }

    private long pageRequests() {
        // Every logged path that is not an image is a page request.
        return requests.stream().filter(path -> !path.endsWith(".png")).count();
    }

    /**
     * Reads a private listener field of SmartRefreshLayout by name, so the test calls exactly the
     * listener the page installed without simulating a drag.
     */
    private static Object listener(SmartRefreshLayout layout, String name) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(layout);
    }

    @Test
    public void theTabsAskTheServerForPagesAndEndTheirRefreshes() throws Exception {
        // The pager is switched to its second tab without smooth scrolling, and the
        // MagnifyGlassFragment is then found among the activity's fragments.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        MagnifyGlassFragment fragment = (MagnifyGlassFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MagnifyGlassFragment).findFirst().get();
        FragmentGlassBinding binding = fragment.getBinding();
        // Opening the tab must ask for exactly one page.
        await(() -> pageRequests() == 1);
        assertTrue(row(binding.recyclerView, 0).itemView.findViewById(R.id.tv_open_glass) != null);
        // Loading more and refreshing must each ask for a further page.
        loadMore(binding.refreshLayout);
        refresh(binding.refreshLayout);

        long shown = pageRequests();
        // Hosted alone, a MemeFragment fetches its own first page.
        MemeFragment meme = host(new MemeFragment());
        await(() -> pageRequests() > shown); // its first page
        refresh(meme.getBinding().refreshLayout);
        long asked = pageRequests();
        FragmentGlassFakeBinding fake = host(new MagnifyGlassFakeFragment()).getBinding();
        assertEquals(1, fake.recyclerView.getAdapter().getItemCount());
        // The fake magnifier page shows one row without asking the server, so the request count is
        // unchanged.
        assertEquals(asked, pageRequests());
    }

    /** A shown list, then cleared (filled by hand: the host reads no page, as its charset name is hidden). */
    @Test
    public void aClearedMemeListShowsNoRows() {
        RecyclerView memes = host(new MemeFragment()).getBinding().recyclerView;
        MemeBean meme = new MemeBean();
        meme.setSourceUrl(host + "a.png");
        ((MemeAdapter) memes.getAdapter()).setData(List.of(meme));
        // Lays the list out once so that a row is bound before the list is cleared.
        row(memes, 0);
        ((MemeAdapter) memes.getAdapter()).clear();
        // A fresh layout pass after clear must leave the list with no child views.
        memes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        memes.layout(0, 0, 1080, 4000);
        assertEquals(0, memes.getChildCount());
    }
}
