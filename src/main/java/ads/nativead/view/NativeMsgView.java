/*
 * Builds a floating ad card inside a fixed-size white box. initialize creates a root frame holding
 * an image container and a horizontal footer row, then gives the base class a NativeAdFactory
 * builder keyed to their ids. canAttach reads placement numbers from the manager's extras, stacks
 * the container, footer, a stretched animated border and a close button in the root, and sizes and
 * positions the card. setBitmap and addChildView both fill the image container, so initialize must
 * run before any other method here.
 */
package ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adview.MediaContainerLayout;
import com.jh.wddwwg.mi.R;

import pl.droidsonroids.gif.GifImageView;

import ad.sdk.core.nativead.FeedAdItem;
import ad.sdk.core.nativead.NativeAdFactory;
import ui.overlay.view.BaseOverlayView;
import ads.reflect.DeviceUtils;
import app.common.text.codec.decode.StringDecoder;
import app.common.text.codec.decode.StringDecoder2;

public class NativeMsgView extends BaseOverlayView {
	public FrameLayout mRootLayout;
	public MediaContainerLayout mImageContainer;
	public LinearLayout mFooterLayout;

	public NativeMsgView(Context context, FeedAdItem adItem) {
		super(context, adItem);
	}

	@Override
	public boolean canAttach() {
		// Each extra must be a decimal integer string, because Integer.parseInt throws
		// NumberFormatException otherwise and nothing here catches it.
		int marginRL = Integer
				.parseInt(manager.getExtra(StringDecoder.decode(new byte[]
						{}, 90)));
		int marginTop = Integer
				.parseInt(manager.getExtra(StringDecoder.decode(new byte[]
						{}, 126)));
		int width = Integer
				.parseInt(manager.getExtra(StringDecoder2.decode(new byte[]
						{}, 229)));
		int height = Integer.parseInt(manager
				.getExtra(StringDecoder2.decode(new byte[] {}, 164)));

		// Converts dp to pixels for the screen density, so at density 2.0 the padding is 4px and
		// the close button is 30px square.
		int padding = DeviceUtils.dpToPx(getContext(), 2.0F);
		int buttonWidth = DeviceUtils.dpToPx(getContext(), 15.0F);
		
		FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(width, width*6/5);
		contentLp.gravity = Gravity.CENTER;
		contentLp.setMargins(padding, padding, padding, padding);
		mRootLayout.addView(mImageContainer);
		
		FrameLayout.LayoutParams footerLp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		footerLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		mRootLayout.addView(mFooterLayout, footerLp);
		attachRow(mFooterLayout);
		
		// The border is added after the container and footer, so it draws over them, and the close
		// button added last stays on top to receive taps.
		GifImageView border = new GifImageView(getContext());
		border.setScaleType(ImageView.ScaleType.FIT_XY);
		border.setBackgroundResource(R.drawable.native_msg_gif_border);
		mRootLayout.addView(border, new ViewGroup.LayoutParams(-1, -1));
		
		ImageView close = new ImageView(getContext());
		close.setImageResource(R.drawable.native_close);
		
		FrameLayout.LayoutParams barLp = new FrameLayout.LayoutParams(buttonWidth, buttonWidth);
		barLp.gravity = Gravity.TOP | Gravity.RIGHT;
		barLp.setMargins(padding, padding, padding, padding);
		mRootLayout.addView(close, barLp);
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NativeMsgView.this.destroy();
			}
		});
		
		// These params size the card itself; the margins offset it from the parent's top-left
		// corner.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.topMargin = marginTop;
		lp.leftMargin = marginRL;
		setLayoutParams(lp);
		setBackgroundColor(Color.WHITE);
		return true;
	}

	@Override
	public void addChildView(View view) {
		// -1 is MATCH_PARENT, so the added view fills the container.
		mImageContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
	}

	@Override
	public String getSlotName() {
		return StringDecoder.decode(new byte[] {}, 248);
	}

	@Override
	public void setBitmap(Bitmap bitmap) {
		ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(bitmap);
		// Each call adds another image without removing earlier ones, so the newest bitmap draws
		// on top.
		mImageContainer.addView(image, new FrameLayout.LayoutParams(-1, -1));
	}

	@Override
	public void initialize() {
		mRootLayout = new FrameLayout(getContext());
		mImageContainer = new MediaContainerLayout(getContext());
		mFooterLayout = new LinearLayout(getContext());
		mFooterLayout.setOrientation(LinearLayout.HORIZONTAL);
		// These ids let the builder locate the views below, with the footer's id passed as the
		// icon id.
		mRootLayout.setId(R.id.rk4);
		mImageContainer.setId(R.id.jyb);
		mFooterLayout.setId(R.id.gbs);
		addView(mRootLayout);
		views.add(mRootLayout);
		
		NativeAdFactory.Builder builder = new NativeAdFactory.Builder(mRootLayout);
		builder.setBodyId(R.id.jyb);
		builder.setIconId(R.id.gbs);
		data = builder;
	}
}
