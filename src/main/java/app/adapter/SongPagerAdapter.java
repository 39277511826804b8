/*
 * Pages through songs in a ViewPager. Each page is a card with artwork, a shortened title and the
 * artist. Tapping the artwork goes through SongClickListener to playback and the now-playing
 * screen, and tapping the artist opens the artist screen. Each page view is its own key object,
 * added to the container in instantiateItem and removed in destroyItem.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.model.Song;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.app.streamely.R;
import com.app.streamely.activity.ArtistActivity;

import java.util.ArrayList;

public class SongPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<Song> songs;
    LayoutInflater inflater;

    public SongPagerAdapter(Context context, ArrayList<Song> songs) {
        this.songs = songs;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only when it is that exact view. The cast throws if the object is not a
        // LinearLayout.
        return (view == (LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View card = inflater.inflate(R.layout.layout_child, container, false);
        ImageView imgSong = (ImageView) card.findViewById(R.id.imgSong);
        TextView txtSongName = (TextView) card.findViewById(R.id.txtSongName);
        TextView txtArtist = (TextView) card.findViewById(R.id.txtArtist);
        String artist=songs.get(position).getArtist();
        String title=songs.get(position).getTitle();
        // Shorten long texts and mark them as cut
        if (title.length() > 20)
            title = title.substring(0, 20) + "...";
        // Artists are cut at 27 characters. A 30-character name keeps its first 27 plus "...",
        // which makes 30 again, while a 27-character name stays whole.
        if (artist.length() > 27)
            artist = artist.substring(0, 27) + "...";
        txtSongName.setText(title);
        txtArtist.setText(artist);

        RequestCreator builder = Picasso.with(context).load(songs.get(position).getImageUrl());
        builder.placeholder(R.drawable.music);
        builder.into(imgSong);

      // Listeners are built per page and capture this position.
      imgSong.setOnClickListener(new SongClickListener(this, position));
      txtArtist.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent i = new Intent(context, ArtistActivity.class);
              i.putExtra("artistID", songs.get(position).getAudioUrl());
              ((Activity) context).startActivity(i);
              ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.no_change);
          }
      });

        // ViewPager expects instantiateItem to attach the page it returns, so the card is added
        // here.
        container.addView(card);

        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
