/*
 * Shows a paged recipe feed in a pull-to-refresh list. It fetches JSON pages over HTTP, appends
 * their items to one shared list, and opens a tapped item's url in WedActivity. initView must run
 * before initData, because it creates the list view and adapter that initData and the handler use.
 * Refresh and load-more gestures are delayed 2 seconds through the handler, which then calls
 * initData. initData chooses a page from isFirst and page, and requestData's callback passes the
 * response to analysisJson, which appends to list and notifies the adapter.
 */
package com.example.jianfeishipu.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jianfeishipu.R;
import com.example.jianfeishipu.WedActivity;
import com.example.jianfeishipu.bean.Data;
import com.example.jianfeishipu.bean.Info;
import com.example.jianfeishipu.bean.Root;
import com.example.jianfeishipu.view.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MainPage extends BasePage implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private int pas;
    /**
     * Total page count from the latest parsed response; it stays 0 until the first response
     * arrives, so a load-more before then takes the last-page branch in initData.
     */
    private int pages;
    MyAdapter adapter;  //适配器
    /**
     * When true, initData requests page 1 instead of the next page; the refresh path sets it back
     * to true.
     */
    Boolean isFirst=true;
    private Root root;
    private Data data;
    private List<Info> infoList;
    private int top;
    /**
     * Number of the last requested page that didn't fail, counted from 1.
     */
    private int page=1;
    private final int LoadMore =0;  //加载更多
    private final int Refresh=1;
    private XListView list_view;
    public MainPage(Context ctx) {
        super(ctx);

        this.ctx=ctx;
    }

    @Override
    public View initView() {
        View view= View.inflate(ctx, R.layout.layout_page,null);
        list_view= view.findViewById(R.id.list_view);
        list_view.setPullLoadEnable(true);    //设置可以加载更多
        // Pull-down and load-more gestures call back into onRefresh and onLoadMore through this
        // listener.
        list_view.setXListViewListener(this);
        // Created here but only attached to the list by initData or the refresh path, so initView
        // must run before either.
        adapter=new MyAdapter();

        list_view.setOnItemClickListener(this);
        return  view;
    }

    @Override
    public void initData() {
        String url=null;
        if(isFirst){
          url="http://api.recipes.example/others/index.php?m=home&v=food&a=getpagelist&page=1";
            isFirst=false;
            requestData(url);
            page=1;
            System.out.println("第一次加载");
        }else{
                // Example: with pages=3 and page=3 the gesture ends here with a toast and the
                // adapter is not set again; with page=2, page becomes 3 and page 3 is requested.
                if (page>=pages){
                    Toast.makeText(ctx,"已经加载到最后啦",Toast.LENGTH_SHORT).show();
                    onLoad();
                    return;
                }
            page++;   //页数加1
            url="http://api.recipes.example/others/index.php?m=home&v=food&a=getpagelist&page="+page;
            System.out.println("加载更多++++++++++"+url);
            requestData(url);
        }
        // Runs right after the request starts, before any response; the new rows appear later,
        // when analysisJson calls notifyDataSetChanged.
        list_view.setAdapter(adapter);
    }



    private void requestData(String url) {

            RequestParams params=new RequestParams(url);
            // The request is asynchronous: onSuccess passes the raw body to analysisJson, and
            // onError undoes the page increment.
            x.http().get(params, new Callback.CommonCallback<String>() {
                //请求成功
                @Override
                public void onSuccess(String s) {
                    analysisJson(s);
                }
                //请求错误
                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Rolls back the page++ from initData so the next load-more asks for the same
                    // page again; after a failed first load, page drops to 0.
                    page--;
                    Toast.makeText(ctx,"加载失败",Toast.LENGTH_SHORT).show();
                }
                //请求被取消的时候
                @Override
                public void onCancelled(Callback.CancelledException e) {

                }
                //请求结束
                @Override
                public void onFinished() {

                }
            });
        }

    //解析Json
    private void analysisJson(String s) {
        Gson gson=new Gson();
       // The body must parse into a Root whose data and info are present, or the calls below
       // throw.
       root = gson.fromJson(s, Root.class);
        data = root.getData();
        pages = data.getPages();  //获取总页数
       infoList = data.getInfo();
        if (infoList.size() > 4) {
            System.out.println(infoList.get(4).getTitle());
        }
        // Appends rather than replaces, so earlier pages stay in list; only the refresh path
        // clears it.
        addlist(infoList);

        adapter.notifyDataSetChanged();
    }


     /**
      * A Handler built with no arguments binds to the looper of the thread that constructs
      * MainPage, so these messages are handled on that thread.
      */
     Handler handler=new Handler(){   //延迟处理加载更多和下拉刷新
       public void handleMessage(Message msg) {
           switch (msg.what){
               case LoadMore: //加载更多
                   initData();
                   // Scrolls to the current last row; rows for the page just requested are not in
                   // list yet, because that request is still running.
                   list_view.setSelection(adapter.getCount()-1);
                   adapter.notifyDataSetChanged();
                  onLoad();
                   break;
               case Refresh:    //下拉刷新
                   // Clearing the list and resetting isFirst and page makes initData fetch page 1
                   // into an empty list.
                   list.clear();
                   isFirst=true;
                   page=1; //重新赋值
                   initData();
                   // adapter is null only if initView has not run.
                   if (adapter==null){
                       adapter=new MyAdapter();
                   }
                   list_view.setAdapter(adapter);
                   adapter.notifyDataSetInvalidated();
                  onLoad();
                   break;
           }
       }
   };
    /**
     * Raw list backing MyAdapter and onItemClick; it holds the Info items of every loaded page, in
     * load order.
     */
    private List list=new ArrayList();
    @Override   //下拉刷新
    public void onRefresh() {
        // Removing a pending message first means repeated pulls within the 2000 ms delay lead to a
        // single refresh.
        handler.removeMessages(Refresh); //清除业务
        handler.sendEmptyMessageDelayed(Refresh,2000);
    }

    @Override   //加载更多
    public void onLoadMore() {
        handler.removeMessages(LoadMore);//清除业务
        handler.sendEmptyMessageDelayed(LoadMore,2000);
    }

    private void addlist(List<Info> infoList) {
        //进行循环
        for (Info info :infoList){
        list.add(info);
        }
    }
    /**
     * Ends both the header refresh indicator and the footer load-more indicator, then sets the
     * refresh time text.
     */
    private void onLoad() {
        list_view.stopRefresh();
        list_view.stopLoadMore();
        list_view.setRefreshTime("刚刚");
    }
    public class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder vh;
            // Reuses a recycled row and its cached ViewHolder, so findViewById runs only once per
            // inflated row.
            if (convertView==null){
               //将布局转换成VIew
                view = View.inflate(ctx, R.layout.layout_item,null);
               vh = new ViewHolder();
                vh.iv_img= view.findViewById(R.id.item_image);
                vh.tv_title = view.findViewById(R.id.item_bt);
                vh.tv_js = view.findViewById(R.id.item_js);
                view.setTag(vh);   //将ViewHolder存储到Tag里
            }else{
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
                //根据位置得到对应的数据
               //给初始化之后的view赋值

            Info info = (Info) list.get(position);



            vh.tv_title.setText(info.getTitle());
            vh.tv_js.setText(info.getClassify());
            bindImage(vh.iv_img,info.getPic());

            return view;
        }
    }
      /**
       * Loads the image at pic into iv_img asynchronously, showing news_pic_default while loading
       * and on failure; the callback does nothing further.
       */
      private void bindImage(ImageView iv_img, String pic) {
          ImageOptions imageOptions=new ImageOptions.Builder()
                  .setIgnoreGif(false) // 是否忽略gif格式的图片。
                  .setImageScaleType(ImageView.ScaleType.CENTER_CROP) //设置图片的缩放方式.
                  .setLoadingDrawableId(R.drawable.news_pic_default) //设置加载中的默认显示图片资源.
                  .setFailureDrawableId(R.drawable.news_pic_default) //设置加载失败后的默认显示图片资源.
                  .build();  //生成最终的 ImageOptions 对象.
          x.image().bind(iv_img, pic, imageOptions, new Callback.CommonCallback<Drawable>() {
              @Override
              public void onSuccess(Drawable drawable) {

              }

              @Override
              public void onError(Throwable throwable, boolean b) {

              }

              @Override
              public void onCancelled(Callback.CancelledException e) {

              }

              @Override
              public void onFinished() {

              }
          });

    }

    private class ViewHolder{
        ImageView iv_img;
        TextView tv_title;
        TextView tv_js;
    }

    @Override  //点击Item跳转到另一个界面
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions here count one ahead of list indexes, so a tap at position 1 maps to list item
        // 0.
        Info info= (Info) list.get(position-1);
        String s = info.getUrl();
        Intent intent=new Intent(ctx, WedActivity.class);
        // Passes the item's link to WedActivity under the extra key url.
        intent.putExtra("url",s);
        System.out.println("+++6+++"+s);
        ctx.startActivity(intent);

    }
}
