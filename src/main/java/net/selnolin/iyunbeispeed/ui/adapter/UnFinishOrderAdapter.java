/*
 * Binds unfinished delivery orders to rows: order number, pickup and receive addresses, creation
 * time and a status label. Order type chooses between the receive-address text and a voice bubble.
 * Order status, and for status 3 the payment status, chooses which of the contact button, pay
 * button and hint are shown. Taps on contact, voice and pay go to the adapter's item-child click
 * listener. For orders with a voice address, the clip length is fetched through MediaManager. A
 * prepared MediaPlayer is also stored in the App-wide players map under the row's position, where
 * other code can reach it.
 */
package net.selnolin.iyunbeispeed.ui.adapter;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;

import net.selnolin.iyunbeispeed.R;
import net.selnolin.iyunbeispeed.app.App;
import net.selnolin.iyunbeispeed.bean.UnFinishOrederBean;
import net.selnolin.iyunbeispeed.manager.MediaManager;
import net.selnolin.iyunbeispeed.netutils.ServerSetting;
import net.selnolin.iyunbeispeed.ui.utils.TimeToDtamp;

public class UnFinishOrderAdapter extends BaseQuickAdapter<UnFinishOrederBean, BaseViewHolder> {
    private MediaPlayer mediaP;

    public UnFinishOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UnFinishOrederBean bean) {
        baseViewHolder.setText(R.id.m_tv_ordernum, "订单号:" + bean.getOrder_id());
        baseViewHolder.setText(R.id.m_tv_get_address, bean.getF_map_addr() + "-" + bean.getF_address());
        baseViewHolder.setText(R.id.m_tv_receive_address, bean.getS_map_addr() + "-" + bean.getS_address());
        // The numeric create_time is turned into a string before stampToDate formats it.
        baseViewHolder.setText(R.id.m_tv_time, TimeToDtamp.stampToDate("" + bean.getCreate_time()));
        baseViewHolder.addOnClickListener(R.id.m_knight_location);
        baseViewHolder.addOnClickListener(R.id.rl_voice);
        baseViewHolder.addOnClickListener(R.id.m_to_pay);
        //联系骑士
        final Button knight_location = baseViewHolder.getView(R.id.m_knight_location);
        //去支付
        final Button to_pay = baseViewHolder.getView(R.id.m_to_pay);
        final TextView voice_time = baseViewHolder.getView(R.id.tv_voice_time);
        final TextView m_tv_receive_address = baseViewHolder.getView(R.id.m_tv_receive_address);
        final RelativeLayout rl_voice = baseViewHolder.getView(R.id.rl_voice);
        final ImageView m_voice_anim = baseViewHolder.getView(R.id.m_voice_anim);
        int payment_status = bean.getPayment_status();
        // Only a playing item sets the animation background here; this method does not reset it
        // for other items.
        if (bean.isPlay()) {
            m_voice_anim.setBackgroundResource(R.mipmap.yuyin);
        }
        //配送中的提示
        final TextView tv_distribution_mesg = baseViewHolder.getView(R.id.tv_distribution_mesg);
        // Two lookups can write voice_time: this MediaManager callback and the player's prepared
        // listener below. The one that finishes last sets the text. The time is in milliseconds
        // and integer division truncates, so 4500 shows "4s".
        if (!TextUtils.isEmpty(bean.getVoice_addr())) {
            MediaManager.getInstance().getLength("https://media.example/" + bean.getVoice_addr(), new MediaManager.VoiceTimeCallBack() {
                @Override
                public void voiceTime(int time) {
                    voice_time.setText(time / 1000 + "s");
                }
            });
        }

        //0立即  1语音 2留言 3在线预约
        int order_type = bean.getOrder_type();
        // Type 0 (immediate) shows the receive address. Type 1 (voice) shows the voice bubble
        // instead. Every other type shows the address and may swap in a placeholder.
        if (order_type == 0) {
            rl_voice.setVisibility(View.GONE);
            m_tv_receive_address.setVisibility(View.VISIBLE);
        } else if (order_type == 1) {
            m_tv_receive_address.setVisibility(View.GONE);
            rl_voice.setVisibility(View.VISIBLE);
        } else {
            rl_voice.setVisibility(View.GONE);
            m_tv_receive_address.setVisibility(View.VISIBLE);
            // When the receive map address is empty, this placeholder replaces the hyphen-joined
            // text set above, so the row does not show a partial address.
            if (TextUtils.isEmpty(bean.getS_map_addr())) {
                m_tv_receive_address.setText("等待骑士完善信息");
            }
        }
        // Statuses 4 and 8 hide the pay button and hint but leave the contact button as the row
        // left it; unlisted values set nothing.
        int order_status = bean.getOrder_status();
        // Status 1 is awaiting pickup, 2 in delivery, 3 awaiting review and 7 awaiting a rider.
        // For example, status 3 with payment status 0 shows the hint and the pay button and hides
        // the contact button. Status 3 with any other payment status shows only the contact
        // button.
        switch (order_status){
            case 1:
                baseViewHolder.setText(R.id.m_order_status, "待取货");
                knight_location.setVisibility(View.VISIBLE);
                tv_distribution_mesg.setVisibility(View.GONE);
                to_pay.setVisibility(View.GONE);
                break;
            case 2:
                baseViewHolder.setText(R.id.m_order_status, "配送中");
                // Both payment branches set the same visibility, so a delivering order always
                // shows only the contact button.
                if (payment_status == 1) {
                    tv_distribution_mesg.setVisibility(View.GONE);
                    to_pay.setVisibility(View.GONE);
                    knight_location.setVisibility(View.VISIBLE);
                }else {
                    tv_distribution_mesg.setVisibility(View.GONE);
                    to_pay.setVisibility(View.GONE);
                    knight_location.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                baseViewHolder.setText(R.id.m_order_status, "待评价");
                if (bean.getPayment_status() == 0) {
                    tv_distribution_mesg.setText("您的订单已配送完成，请及时付款");
                    tv_distribution_mesg.setVisibility(View.VISIBLE);
                    to_pay.setVisibility(View.VISIBLE);
                    knight_location.setVisibility(View.GONE);
                } else {
                    tv_distribution_mesg.setVisibility(View.GONE);
                    to_pay.setVisibility(View.GONE);
                    knight_location.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                baseViewHolder.setText(R.id.m_order_status, "已完成");
                tv_distribution_mesg.setVisibility(View.GONE);
                to_pay.setVisibility(View.GONE);
                break;
            case 7:
                baseViewHolder.setText(R.id.m_order_status, "待抢单");
                knight_location.setVisibility(View.GONE);
                tv_distribution_mesg.setVisibility(View.GONE);
                to_pay.setVisibility(View.GONE);
                break;
            case 8:
                baseViewHolder.setText(R.id.m_order_status, "已取消");
                tv_distribution_mesg.setVisibility(View.GONE);
                to_pay.setVisibility(View.GONE);
                break;
        }

        // A new MediaPlayer is created and prepared on every bind that has a voice address. It is
        // then put in the App-wide players under this holder's position, releasing the one it
        // replaces.
        if (!TextUtils.isEmpty(bean.getVoice_addr())) {
            final MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(ServerSetting.rewrite("https://media.example/" + bean.getVoice_addr()));
                // The listener can be attached after prepareAsync because prepare events are
                // delivered through the calling thread's looper. Since convert runs on the main
                // thread, the callback cannot fire before this method returns.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The duration is in milliseconds and is truncated to whole seconds, as in
                        // the MediaManager callback.
                        voice_time.setText(mediaPlayer.getDuration()/1000 + "s");
                    }
                });
            } catch (IOException e) {
                // Only setDataSource throws this. The unusable player is released, not stored.
                e.printStackTrace();
                mediaPlayer.release();
                // Returning skips storing the player in the map, which is the last step of this
                // method.
                return;
            }

            // Logs the position and whether the App-wide map is null; the next line needs the map
            // to exist.
            Log.e(TAG, "convert: " + baseViewHolder.getPosition()+"====" + (App.getInstance().getPlayers() == null));
            // The key is the holder's position at bind time. Map.put returns the player that held
            // that key before, so rebinding a position swaps the old player for the new one.
            MediaPlayer replaced = App.getInstance().getPlayers().put(baseViewHolder.getPosition(), mediaPlayer);
            if (replaced != null) {
                replaced.release();
            }
            Log.e(TAG, "convert: " + App.getInstance().getPlayers().toString());
        }

    }
}
