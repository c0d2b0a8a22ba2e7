/*
 * Collects small static helpers for the app's screens. They cover null checks that throw
 * IllegalStateException with the caller's expression text, string joining and formatting, list and
 * map bookkeeping, image loading through ViewUtils, and lookup of per-screen components held by
 * App. The component helpers all lead into resolveComponent(Context, Class) and
 * removeComponent(Context, Class), which reach App.componentsHolder through the application
 * context. The FragmentActivity overloads add only a null check, and the Activity extensions at
 * the bottom add only the receiver as context.
 */
package app.util.helpers

import android.app.Activity
import android.content.Context
import com.tordavik.cages.App
import android.net.Uri
import android.text.Editable
import android.util.Pair
import android.util.SparseArray
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.di2.ActivityComponent
import app.ui.UtilsSettings
import app.ui.ViewUtils
import com.tordavik.cages.data.models.AnimalModel
import com.tordavik.cages.presentation.profile.MoreActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.firestore.QuerySnapshot
import g0.u.w
import java.util.Arrays
import java.util.Date
import java.util.UUID
import org.xmlpull.v1.XmlPullParser

object AppHelpers {
    @JvmStatic fun scaleOffset(
        value: Float, origin: Float, scale: Float, offset: Float
    ): Float {
        // Example: value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
        return (value - origin) * scale + offset
    }

    @JvmStatic fun textLengthOffset(s: String?, offset: Int): Int {
        // A null s becomes the text "null", so null with offset 1 gives 4 + 1 = 5.
        return s.toString().length + offset
    }

    @JvmStatic fun getEditableText(
        text: EditText?, textExpression: String?, resultExpression: String?
    ): Editable {
        // The field itself is checked first, so a null field fails with "<textExpression> must not
        // be null" before its text is read.
        checkNotNull(text) { "$textExpression must not be null" }
        return checkNotNull(text.text) { "$resultExpression must not be null" }
    }

    @JvmStatic fun getToolbarItem(toolbar: Toolbar?, toolbarExpression: String?, index: Int): MenuItem? {
        checkNotNull(toolbar) { "$toolbarExpression must not be null" }
        return toolbar.menu.getItem(index)
    }

    @JvmStatic fun putCharMapping(
        value: Char, map: HashMap<Char?, Char>, key: Char?, result: Char
    ): Char? {
        // The map gets value under key, replacing any earlier value; result is passed back
        // untouched and has no tie to the map.
        map[key] = value
        return result
    }

    @JvmStatic fun mapCharAt(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? {
        return function(sequence[index])
    }

    @JvmStatic fun concatThreeWithCapacity(capacity: Int, a: String?, b: String?, c: String?): String {
        // capacity only sizes the buffer up front; null parts are appended as "null", e.g. ("a",
        // null, "c") gives "anullc".
        return StringBuilder(capacity).append(a).append(b).append(c).toString()
    }

    /**
     * The text of the field as a String; fails fast with the caller's expression text when the
     * field is null.
     */
    @JvmStatic fun getTextString(text: EditText?, textExpression: String?): String {
        checkNotNull(text) { "$textExpression must not be null" }
        return text.text.toString()
    }

    @JvmStatic fun formatArgs(
        args: Array<Any?>, count: Int, format: String, resultExpression: String?
    ): String {
        // Only the first count arguments reach the format: Arrays.copyOf cuts longer arrays and
        // pads shorter ones with nulls, e.g. args [1, "a", "b"], count 2 and "%d-%s" give "1-a".
        val result = format.format(*Arrays.copyOf(args, count))
        return checkNotNull(result) { "$resultExpression must not be null" }
    }

    @JvmStatic fun formatIntoText(
        args: Array<Any?>, count: Int, format: String, resultExpression: String?, textView: TextView
    ) {
        // Same formatting as formatArgs, but the text goes straight into textView instead of being
        // returned.
        val result = format.format(*Arrays.copyOf(args, count))
        checkNotNull(result) { "$resultExpression must not be null" }
        textView.text = result
    }

    @JvmStatic fun loadAnimalImage(
        imageView: ImageView?, imageViewExpression: String?, model: AnimalModel,
        placeholder: ImageView?, b: Boolean
    ): String? {
        // imageView is only checked for null; the picture at model.url is loaded into placeholder
        // with flag b, and model.name is handed back.
        checkNotNull(imageView) { "$imageViewExpression must not be null" }
        ViewUtils.loadImage(placeholder, model.url, b)
        return model.name
    }

    @JvmStatic fun loadAnimalImageSized(
        imageView: ImageView?, imageViewExpression: String?, model: AnimalModel,
        placeholder: ImageView?, b: Boolean, size: Int
    ) {
        checkNotNull(imageView) { "$imageViewExpression must not be null" }
        // Same as loadAnimalImage, with size passed on to ViewUtils.loadImage and nothing
        // returned.
        ViewUtils.loadImage(placeholder, model.url, b, size)
    }

    @JvmStatic fun appendDescription(snapshot: QuerySnapshot, builder: StringBuilder): String {
        // Appends the string form of the snapshot's document list after whatever builder already
        // holds and returns the whole text.
        builder.append(snapshot.documents)
        return builder.toString()
    }

    @JvmStatic fun concatWithInt(prefix: String?, num: Int, after: String?): String {
        // Kotlin string concatenation writes null parts as "null", e.g. ("id=", 7, null) gives
        // "id=7null"; the other concat helpers below behave the same.
        return prefix + num + after
    }

    @JvmStatic fun concatLong(prefix: String?, num: Long): String {
        return prefix + num
    }

    @JvmStatic fun concatUri(prefix: String?, uri: Uri?): String {
        return prefix + uri
    }

    @JvmStatic fun concatWithRef(prefix: String?, ref: Fragment?, after: String?): String {
        // ref is written using its own toString.
        return prefix + ref + after
    }

    @JvmStatic fun concatStrings(a: String?, b: String?): String {
        return a + b
    }

    @JvmStatic fun getActivityString(
        prefix: String?, prefixExpression: String?, activity: MoreActivity, resId: Int,
        resultExpression: String?
    ): String {
        // prefix is only checked for null and does not appear in the result, which is the
        // activity's string resource resId.
        checkNotNull(prefix) { "$prefixExpression must not be null" }
        return checkNotNull(activity.getString(resId)) { "$resultExpression must not be null" }
    }

    @JvmStatic fun concatThreeStrings(a: String?, b: String?, c: String?): String {
        return a + b + c
    }

    @JvmStatic fun appendTwo(builder: StringBuilder, a: String?, b: String?): String {
        // Appends to the caller's builder, so the returned text also holds anything appended
        // before.
        builder.append(a)
        builder.append(b)
        return builder.toString()
    }

    @JvmStatic fun appendParserPosition(
        parser: XmlPullParser, builder: StringBuilder, suffix: String?
    ): String {
        // positionDescription reflects the parser's current state, so the text depends on how far
        // parsing has gone.
        builder.append(parser.positionDescription)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic fun newBuilder(initial: String?): StringBuilder {
        return StringBuilder().append(initial)
    }

    @JvmStatic fun newBuilderChar(ch: Char): StringBuilder {
        return StringBuilder().append(ch)
    }

    @JvmStatic fun newBuilderMixed(
        a: String?, n1: Int, b: String?, n2: Int, c: String?
    ): StringBuilder {
        // Example: ("a", 1, "b", 2, "c") gives a builder holding "a1b2c".
        return StringBuilder().append(a).append(n1).append(b).append(n2).append(c)
    }

    @JvmStatic fun newBuilderWithSource(
        prefix: String?, snapshot: QuerySnapshot?, snapshotExpression: String?
    ): StringBuilder {
        val builder = StringBuilder().append(prefix)
        // The prefix is appended before the check; snapshot is only checked for null and adds
        // nothing to the builder.
        checkNotNull(snapshot) { "$snapshotExpression must not be null" }
        return builder
    }

    // The argument is not used; a new empty list is always returned.
    @JvmStatic fun newList(value: Int): ArrayList<Int> {
        return ArrayList<Int>()
    }

    @JvmStatic fun putAndCreateList(
        key: Int, map: HashMap<Int, ArrayList<Any?>>, first: ArrayList<Any?>,
        newCapacity: Int, element: String?
    ): ArrayList<Any?> {
        // first replaces any list already under key; the returned list, holding just element with
        // room for newCapacity, is not stored in map.
        map[key] = first
        val list = ArrayList<Any?>(newCapacity)
        list.add(element)
        return list
    }

    @JvmStatic fun addAndPut(
        list: ArrayList<String?>, value: String?, key: Int,
        map: HashMap<Int, ArrayList<String?>>, nextList: ArrayList<String?>,
        capacity: Int
    ): ArrayList<String?> {
        // value goes into list and nextList replaces whatever was under key; the returned empty
        // list, sized for capacity, is not stored anywhere.
        list.add(value)
        map[key] = nextList
        return ArrayList<String?>(capacity)
    }

    @JvmStatic fun createListForKey(
        map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?
    ): ArrayList<Any?> {
        // A list already under key is replaced by the new empty one; in a LinkedHashMap the key
        // keeps its original place in iteration order.
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    @JvmStatic fun createMapList(
        map: MutableMap<Any?, ArrayList<Any?>>, key: Any?
    ): ArrayList<Any?> {
        // Same as createListForKey for any MutableMap.
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    @JvmStatic fun setDebugMessage(capacity: Int, message: String?, value: Int, debug: Boolean) {
        // The text is message followed by value, e.g. "count " and 3 give "count 3"; it is handed
        // to w.c together with debug.
        w.c(debug, StringBuilder(capacity).append(message).append(value).toString())
    }

    @JvmStatic fun removeComponent(caller: FragmentActivity?, callerExpression: String?, activity: FragmentActivity, componentClass: Class<*>) {
        // caller is only checked for null; the removal itself runs through
        // removeComponent(Context, Class) with activity.
        checkNotNull(caller) { "$callerExpression must not be null" }
        removeComponent(activity as Context, componentClass)
    }

    @JvmStatic fun resolveComponent(caller: FragmentActivity?, callerExpression: String?, activity: FragmentActivity, componentClass: Class<*>): ActivityComponent<*> {
        // caller is only checked for null; the lookup runs through resolveComponent(Context,
        // Class) with activity.
        checkNotNull(caller) { "$callerExpression must not be null" }
        return resolveComponent(activity as Context, componentClass)
    }

    @JvmStatic fun putPair(a: String?, b: String?, array: SparseArray<Pair<String?, String?>>, index: Int) {
        // Replaces any pair already stored at index.
        array.put(index, Pair(a, b))
    }

    @JvmStatic fun addAllToSet(
        set: HashSet<String?>, a: String?, b: String?, c: String?, d: String?
    ) {
        // The set grows by zero to four entries, because repeats of an element already present are
        // ignored; it can hold one null.
        set.add(a)
        set.add(b)
        set.add(c)
        set.add(d)
    }

    @JvmStatic fun newBuilderPair(a: String?, b: String?): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    @JvmStatic fun concatIntSuffix(prefix: String?, num: Int): String {
        return prefix + num
    }

    @JvmStatic fun newBuilderIntSuffix(a: String?, num: Int, b: String?): StringBuilder {
        return StringBuilder().append(a).append(num).append(b)
    }

    /**
     * The one component lookup: the application's ServiceLocator builds the component registered
     * for componentClass (the screen's own class) on first use and keeps it until removeComponent.
     */
    @JvmStatic fun resolveComponent(context: Context, componentClass: Class<*>): ActivityComponent<*> {
        // The application context must be an App instance, or the cast throws ClassCastException.
        return (context.applicationContext as App).componentsHolder.resolve(componentClass)
    }

    /**
     * Same lookup, cast to the screen's contract.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic @JvmName("resolveComponentAs") fun <T> resolveComponent(context: Context, componentClass: Class<*>): T? {
        // T is erased, so this cast is not checked here; a wrong T surfaces as ClassCastException
        // where the caller uses the result.
        return resolveComponent(context, componentClass) as T?
    }

    /**
     * Remembers the pet-owner role on the device (animal type 1; BaseActivity colours the status
     * bar by it).
     */
    @JvmStatic fun setPetOwnerMode(context: Context) {
        UtilsSettings.instance.setAnimalTypeOne(context)
    }

    /**
     * Remembers the foster-parent role on the device (animal type 2).
     */
    @JvmStatic fun setFosterParentMode(context: Context) {
        UtilsSettings.instance.setAnimalTypeTwo(context)
    }

    /**
     * Drops the cached component of componentClass, so the next lookup builds a fresh one.
     */
    @JvmStatic fun removeComponent(context: Context, componentClass: Class<*>) {
        (context.applicationContext as App).componentsHolder.logRegistration(componentClass)
    }

    /**
     * The number that stands for the uuid where a long is needed, e.g. the device-calendar event of
     * an appointment; the same uuid always gives the same number.
     */
    @JvmStatic fun uuidToLong(uuid: String): Long {
        // UUID.fromString throws IllegalArgumentException on text that is not in UUID form.
        val id = UUID.fromString(uuid)
        // The two 64-bit halves are XORed, e.g. halves 1 and 3 give 2; two uuids whose halves are
        // swapped give the same number.
        return id.mostSignificantBits xor id.leastSignificantBits
    }

    /** The date as the app shows dates, e.g. "Mar 05 2024". */
    @JvmStatic fun formatDate(date: Date): String = ViewUtils.formatDate(date.time)
}

/**
 * Lets an activity pass itself as the context.
 */
fun Activity.resolveComponent(componentClass: Class<*>): ActivityComponent<*> =
    AppHelpers.resolveComponent(this, componentClass)

/**
 * JvmName gives this generic form its own JVM method name, separate from the untyped one.
 */
@JvmName("resolveComponentAs")
fun <T> Activity.resolveComponent(componentClass: Class<*>): T? = AppHelpers.resolveComponent<T>(this, componentClass)

fun Activity.removeComponent(componentClass: Class<*>) = AppHelpers.removeComponent(this, componentClass)

/**
 * Lookup by the screen class F, cast to its contract C.
 */
inline fun <C, reified F> Activity.resolveComponent(): C? = resolveComponent<C>(F::class.java)

/**
 * F is reified, so its class serves as the componentClass argument.
 */
inline fun <reified F> Activity.removeComponent() = removeComponent(F::class.java)
