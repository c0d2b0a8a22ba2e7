/*
 * Binds pet models to list rows showing name, age, birthday, passing date and avatar. The adapter
 * holds a replaceable pets list and hands each row the click callback, which receives that row's
 * model.
 */
package app.talvibex.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils.formatDate
import app.ui.ViewUtils.inflate
import app.ui.ViewUtils.setAge
import app.ui.ViewUtils.loadAnimalImage as loadAvatar
import com.tordavik.cages.alarm.R
import com.tordavik.cages.data.models.AnimalModel
import kotlinx.android.synthetic.main.item_hidden_pet.view.*
import java.util.Calendar

class TalviBexAdapter(
        val onPetClick: (animalModel: AnimalModel) -> Unit,
        var pets: List<AnimalModel> = ArrayList()) :
        RecyclerView.Adapter<TalviBexAdapter.PetViewHolder>() {
  override fun getItemCount(): Int = pets.size
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetViewHolder {
    val view = parent.inflate(R.layout.item_hidden_pet, false)
    return PetViewHolder(view)
  }

  override fun onBindViewHolder(holder: PetViewHolder, position: Int) {
    holder.bind(pets[position], onPetClick)
  }

  class PetViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
    fun bind(model: AnimalModel, onPetClick: (animalModel: AnimalModel) -> Unit) {
      view.tv_name.text = model.name
      // One Calendar is reused for the birthday and then the passing date, each time overwritten
      // before use.
      val calender = Calendar.getInstance()
      // Recycled rows keep old text, so age and birthday are cleared before the optional birthday
      // fills them.
      view.tv_age.text = ""
      view.tv_birthday.text = ""
      model.birthday?.let {
        calender.time = it.toDate()
        view.tv_age.setAge(calender)
        view.tv_birthday.text = formatDate(calender.timeInMillis)
      }
      // Without a passing date the label is hidden, so a recycled row never shows another pet's
      // date.
      if (model.passAway == null) {
        view.tv_passed_away.visibility = View.GONE
      } else {
        calender.time = model.passAway?.toDate()
        view.tv_passed_away.visibility = View.VISIBLE
        view.tv_passed_away.text = "Passed away:\n" + formatDate(calender.timeInMillis)
      }
      view.setOnClickListener { onPetClick(model) }
      loadAvatar(model, view.iv_pet_ava)
    }
  }
}
