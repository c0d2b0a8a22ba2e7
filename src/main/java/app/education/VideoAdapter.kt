/*
 * Fills item_edu_video rows with each file's title, duration and thumbnail. The owner replaces the
 * public videos list and then calls a notify method. Every bind attaches a fresh
 * FileClickListener, so a tap passes that row's file to onVideoClick.
 */
package app.education

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.MultimediaFileModel
import app.ui.ViewUtils
import app.resources.ResourceIds

class VideoAdapter(val onVideoClick: (MultimediaFileModel) -> Unit,
                   var videos: MutableList<MultimediaFileModel> = mutableListOf()
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        holder.view.findViewById<TextView>(ResourceIds.tv_name).text = video.title
        // Seconds are shown as "m:ss", e.g. 95 s as "1:35"; minutes wrap past an hour.
        val duration = "%d:%02d".format(video.durationSeconds / 60 % 60, video.durationSeconds % 60)
        holder.view.findViewById<TextView>(ResourceIds.tv_duration).text = duration
        // A recycled view gets a new listener here, so it never reports the file of a row it
        // showed earlier.
        holder.view.setOnClickListener(FileClickListener(onVideoClick, video))
        ViewUtils.loadImage(holder.view.findViewById<ImageView>(ResourceIds.iv_video_preview),
                video.thumbUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val inflate = ViewUtils.inflate(parent, R.layout.item_edu_video, false)
        return VideoViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return videos.size
    }


    class VideoViewHolder(var view: View) : RecyclerView.ViewHolder(view)

}
