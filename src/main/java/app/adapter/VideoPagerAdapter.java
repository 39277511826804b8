/*
 * Pages through video clips in a ViewPager using the same card layout as the song pager. The two
 * text views hold each clip's artist and title, and its image is loaded with Picasso. Tapping the
 * image sends the clip list and position through VideoClickListener to the player, and page views
 * double as key objects for adding and removing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.model.Clip;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.app.streamely.R;

import java.util.ArrayList;

public class VideoPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<Clip> videos;
    LayoutInflater inflater;

    public VideoPagerAdapter(Context context, ArrayList<Clip> videos) {
        this.videos = videos;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == (LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View card = inflater.inflate(R.layout.layout_child, container, false);
        ImageView imgSong = (ImageView) card.findViewById(R.id.imgSong);
        TextView txtSongName = (TextView) card.findViewById(R.id.txtSongName);
        TextView txtArtist = (TextView) card.findViewById(R.id.txtArtist);

        // Texts are set in full, with none of the trimming the song pager applies.
        txtSongName.setText(videos.get(position).getArtist());
        txtArtist.setText(videos.get(position).getTitle());
        // The clip's url is loaded as the thumbnail, with music1 shown while it loads.
        RequestCreator builder = Picasso.with(context).load(videos.get(position).getUrl());
        builder.placeholder(R.drawable.music1);
        builder.into(imgSong);
       imgSong.setOnClickListener(new VideoClickListener(this, position));
        // ViewPager requires the returned page to be attached to the container here.
        container.addView(card);

        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
