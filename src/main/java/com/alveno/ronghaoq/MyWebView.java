/*
 * A WebView subclass that configures itself from every constructor: JavaScript, DOM storage and
 * file and content access are enabled, caching is off and mixed content is blocked. Its
 * WebViewClient keeps https links inside the view and cancels on certificate errors. Its
 * WebChromeClient forwards file-chooser requests to a callback registered through setOnFileWeb.
 * Downloads go to an external ACTION_VIEW intent, except data:image URLs, which handleImageUrl
 * opens or shares as a cache file. The Back key walks page history before falling back to default
 * handling.
 */
package com.alveno.ronghaoq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyWebView extends WebView{
    
    /**
     * Kept from the constructor and used to start activities, show toasts and reach the cache dir
     * and package manager.
     */
    public Context context;
    /** 文件选择回调 */
    public FileChooserCallback fileChooserCallback;
    
    /** 处理页面跳转和 SSL 错误 */
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("https") && url.contains("http")) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same rule for the request-based overload that newer API levels call instead of the
            // string one.
            if (request.getUrl().toString().contains("https") && request.getUrl().toString().contains("http")) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
            return false;
        }
        
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }
    };
    
    public final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells WebView the chooser is handled here, so the chosen files must
            // be delivered through filePathCallback by the registered callback.
            if (fileChooserCallback != null)
                fileChooserCallback.onFileChooser(filePathCallback, fileChooserParams);
            return true;
        }
    };
    
    
    /**
     * All three constructors store context and call init, so the same configuration applies
     * whether the view is created in code or inflated from XML.
     */
    public MyWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }
    
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    
    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
    
    public final void init() {
        // 设置滚动条的样式
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // 初始化 WebView 配置
        initSettings();
    }
    
    /**
     * Overridable and called from the constructors, so a subclass override runs before that
     * subclass's own fields are initialized.
     */
    public void initSettings() {
        // 设置 WebView 的 WebChromeClient 和 WebViewClient
        setWebChromeClient(chromeClient);
        setWebViewClient(webViewClient);
        // 设置 WebView 可点击
        setClickable(true);
        
        // 获取 WebView 的设置对象
        WebSettings webSetting = this.getSettings();
        // 设置 WebView 的缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许 JavaScript 执行
        webSetting.setJavaScriptEnabled(true);
        // 禁用内置的缩放控件
        webSetting.setBuiltInZoomControls(false);
        // 允许 JavaScript 自动打开新窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用 DOM 存储
        webSetting.setDomStorageEnabled(true);
        // 允许文件访问
        webSetting.setAllowFileAccess(true);
        // 支持缩放
        webSetting.setSupportZoom(true);
        // 启用 WideViewPort
        webSetting.setUseWideViewPort(true);
        // 启用地理位置服务
        webSetting.setGeolocationEnabled(true);
        // 允许内容访问
        webSetting.setAllowContentAccess(true);
        // 禁止多窗口支持
        webSetting.setSupportMultipleWindows(false);
        // 设置加载时使用的概览模式
        webSetting.setLoadWithOverviewMode(true);
        
        // 启用 WebView 调试
        WebView.setWebContentsDebuggingEnabled(true);
        
        // 获取用户代理字符串
        webSetting.getUserAgentString();
        // 设置混合内容模式
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        
        // 设置下载监听器
        setDownloadListener(new DownloadListener() {
            // data:image URLs stay in the app; any other URL goes to whatever app handles it, with
            // a toast when none does.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 检查 URL 是否以 "data:image/" 开头
                if (url.startsWith("data:image/")) {
                    // 调用处理图片 URL 的方法
                    handleImageUrl(url);
                } else {
                    // 创建一个 Intent 用于打开 URL
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // 设置 Intent 的类别为可浏览
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // 设置 Intent 的数据为 URL
                    intent.setData(Uri.parse(url));
                    // 启动一个 Activity 来处理这个 Intent，没有能处理的应用时提示
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "无法打开下载链接", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    
   /**
    * 处理图片 URL
    *
    * 先尝试交给能打开它的 Activity，否则把 base64 数据写入临时文件并分享。
    *
    * @param url 图片的 URL 或 base64 数据
    */
   public final void handleImageUrl(String url) {
       // 尝试通过隐式 Intent 打开图片
       Intent intent = new Intent(Intent.ACTION_VIEW);
       // The data URL is offered as-is first; resolveActivity returns null when no app can view
       // it, which skips straight to decoding.
       intent.setData(Uri.parse(url));
       intent.addCategory(Intent.CATEGORY_BROWSABLE);
       if (intent.resolveActivity(context.getPackageManager()) != null) {
           // Resolution can succeed and the start still fail, so the catch drops through to the
           // base64 path instead of giving up.
           try {
               context.startActivity(intent);
               return;
           } catch (ActivityNotFoundException e) {
               // 如果启动失败，继续处理 base64 数据
           }
       }
       
       // 处理 base64 数据
       try {
           // 解码 base64 数据
           byte[] decodedBytes = Base64.decode(url.substring(url.indexOf(",") + 1), Base64.DEFAULT);
           // 创建一个临时文件
           File tempFile = File.createTempFile("image", ".png", context.getCacheDir());
           // The payload is everything after the first comma; for "data:image/png;base64,XXXX"
           // only "XXXX" is decoded, and with no comma indexOf gives -1, so the whole string is
           // decoded. try-with-resources closes the stream before the file is shared.
           try (FileOutputStream fos = new FileOutputStream(tempFile)) {
               // 将解码后的数据写入临时文件
               fos.write(decodedBytes);
           }
           // 创建一个分享图片的 Intent
           Intent shareIntent = new Intent(Intent.ACTION_SEND);
           // Extension and MIME type are always PNG, whatever image type the data URL declared.
           shareIntent.setType("image/png");
           // 使用 FileProvider 创建文件的 Content URI
           shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tempFile));
           // 授予读取 URI 的权限
           shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
           // 启动一个选择 Intent，让用户选择如何处理分享的图片
           context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
       } catch (IOException e) {
           // 如果处理 base64 数据时出现错误，显示一个提示信息
           Toast.makeText(context, "图片处理失败", Toast.LENGTH_SHORT).show();
       }
   }
    
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back steps through page history while there is any; on the first page it falls through,
       // so the host handles the key.
       if (keyCode == KeyEvent.KEYCODE_BACK && this.canGoBack()) {
           this.goBack();
           return true;
       }
       return super.onKeyDown(keyCode, event);
   }
    
    /**
     * 设置文件选择回调
     */
    public void setOnFileWeb(FileChooserCallback fileChooserCallback) {
        // Only one callback is kept; a later call replaces the earlier one.
        this.fileChooserCallback = fileChooserCallback;
    }
    
    /**
     * The host implements this to show a picker and return the chosen Uris through
     * filePathCallback.
     */
    public interface FileChooserCallback {
        void onFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
