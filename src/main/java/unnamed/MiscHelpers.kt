/*
 * Gathers stateless static helpers that build strings from prefixes, numbers and objects, fill
 * maps, bundles and sparse arrays, and make a few Android, AWS SDK, coroutine and preference
 * calls. No member keeps state in the object, and @JvmStatic lets Java callers invoke each one as
 * a plain static method. Several append helpers change a StringBuilder passed in and return its
 * whole contents, so any text the caller appended earlier is part of the result. Others return the
 * builder itself so the caller can keep chaining.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.SparseArray
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.AmazonWebServiceRequest
import com.amazonaws.DefaultRequest
import com.google.android.gms.internal.firebase_auth.zza
import com.google.android.gms.internal.firebase_auth.zzc

import kotlin.Pair
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

import lib.milvik.utils.PrefManager

// Shared helpers for string building, collections and small Android calls.
@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
object MiscHelpers {

    @JvmStatic
    fun scaleValue(value: Float, start: Float, scale: Float, offset: Float): Float {
        // Shifts value by start, multiplies by scale, then adds offset; for example value 5, start
        // 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10, and value equal to start always
        // yields offset.
        return (value - start) * scale + offset
    }

    @JvmStatic
    fun lengthWithOffset(obj: Any?, offset: Int): Int {
        // Kotlin's toString on a null receiver yields "null", so a null obj with offset 2 gives 4
        // + 2 = 6 instead of throwing.
        return obj.toString().length + offset
    }

    @JvmStatic
    fun putPairSecond(pair: Pair<*, *>, map: MutableMap<Any?, Any?>, key: Any?, value: Int, existing: Int): Int {
        // Stores pair.second under key, replacing any earlier value; the returned sum does not
        // depend on the map, so 3 and 4 give 7.
        map[key] = pair.second
        return value + existing
    }

    @JvmStatic
    fun putStringResource(resources: Resources, resId: Int, bundle: Bundle, key: String?, fragment: Fragment): Resources {
        // The string comes from the resources argument, while the returned Resources comes from
        // the fragment, so the two can differ; fragment.resources throws if the fragment is not
        // attached.
        bundle.putString(key, resources.getString(resId))
        return fragment.resources
    }

    @JvmStatic
    fun buildRequestWithHeader(request: AmazonWebServiceRequest, serviceName: String?, headerName: String?, headerValue: String?): DefaultRequest<Any> {
        // The header goes on a new DefaultRequest that wraps request and serviceName, not on the
        // AmazonWebServiceRequest passed in.
        val awsRequest = DefaultRequest<Any>(request, serviceName)
        awsRequest.addHeader(headerName, headerValue)
        return awsRequest
    }

    @JvmStatic
    fun applyToCharAt(charSequence: CharSequence, index: Int, block: Function1<Char, Any?>): Any? {
        // index must lie in 0 until length, otherwise get throws before block runs; block's result
        // is returned unchanged.
        return block(charSequence.get(index))
    }

    // Buffer append helpers
    @JvmStatic
    fun buildString(capacity: Int, prefix: String?, int: Int): String {
        // capacity only sizes the initial buffer, and a negative one makes the constructor throw;
        // a null prefix is appended as "null", so null and 7 give "null7".
        return StringBuilder(capacity).append(prefix).append(int).toString()
    }

    @JvmStatic
    fun buildStringWithTwoValues(capacity: Int, prefix: String?, int1: Int, middle: String?, int2: Int): String {
        // For example "(", 2, ",", 3 give "(2,3".
        return StringBuilder(capacity).append(prefix).append(int1).append(middle).append(int2).toString()
    }

    @JvmStatic
    fun buildStringThree(capacity: Int, prefix: String?, value: String?, suffix: String?): String {
        return StringBuilder(capacity).append(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun newBuilderFourStrings(capacity: Int, prefix: String?, suffix: String?, separator: String?, postfix: String?): StringBuilder {
        // Returns the builder rather than a string so callers can keep appending.
        return StringBuilder(capacity).append(prefix).append(suffix).append(separator).append(postfix)
    }

    /**
     * Appends after one space to whatever sb already holds and returns the whole buffer; a null
     * adapter or layout manager shows as "null".
     */
    @JvmStatic
    fun appendRecyclerInfo(ipv: RecyclerView, sb: StringBuilder): String {
        // The RecyclerView's own exception label: itself, its adapter, layout manager and context.
        return sb.append(" ").append(ipv).append(", adapter:").append(ipv.adapter).append(", layout:").append(ipv.layoutManager).append(", context:").append(ipv.context).toString()
    }

    @JvmStatic
    fun appendClassName(obj: Any, sb: StringBuilder): String {
        // A Class prints as "class " plus its full name, such as "class java.lang.String".
        return sb.append(obj.javaClass).toString()
    }

    // String concatenation helpers
    @JvmStatic
    fun concatInt(prefix: String?, int: Int): String {
        // A null prefix becomes "null" in the result, so null and 5 give "null5".
        return prefix + int
    }

    @JvmStatic
    fun concatIntBetween(prefix: String?, int: Int, suffix: String?): String {
        return prefix + int + suffix
    }

    @JvmStatic
    fun concatLong(prefix: String?, long: Long): String {
        return prefix + long
    }

    @JvmStatic
    fun concatObject(prefix: String?, obj: Any?): String {
        return prefix + obj.toString()
    }

    @JvmStatic
    fun concatObjectBetween(prefix: String?, obj: Any?, suffix: String?): String {
        return prefix + obj.toString() + suffix
    }

    @JvmStatic
    fun concatFour(prefix: String?, middle: Any?, suffix: String?, name: Any?): String {
        return prefix + middle.toString() + suffix + name.toString()
    }

    @JvmStatic
    fun concatStrings(prefix: String?, suffix: String?): String {
        return prefix + suffix
    }

    @JvmStatic
    fun concatThreeStrings(s1: String?, s2: String?, s3: String?): String {
        return s1 + s2 + s3
    }

    // Builder append helpers
    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, int: Int, suffix: String?): String {
        // sb is changed in place, so sb holding "a" with 1 and "b" returns "a1b" and keeps "a1b"
        // afterwards.
        sb.append(int)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendObjectAndChar(sb: StringBuilder, prefix: Any?, char: Char): String {
        sb.append(prefix)
        sb.append(char)
        return sb.toString()
    }

    @JvmStatic
    fun appendObjectAndString(sb: StringBuilder, middle: Any?, name: String?): String {
        sb.append(middle)
        sb.append(name)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, prefix: String?, suffix: String?): String {
        sb.append(prefix)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendErrorMessage(error: Throwable, sb: StringBuilder): String {
        sb.append(error.message)
        return sb.toString()
    }

    @JvmStatic
    fun newBuilderWith(prefix: String?): StringBuilder {
        return StringBuilder().append(prefix)
    }

    @JvmStatic
    fun builderOf(prefix: String?): StringBuilder = newBuilderWith(prefix)

    @JvmStatic
    fun concat(prefix: String?, suffix: String?): String = concatStrings(prefix, suffix)

    /**
     * Like the other log lines of this app, the message is built and dropped.
     */
    @JvmStatic
    fun log(prefix: String?, message: String?) = unusedConcatStrings(prefix, message)

    @JvmStatic
    fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        // A fresh empty list replaces whatever key mapped to, and the same instance is returned,
        // so items added later show up in the map.
        return ArrayList<Any?>().also { map[key] = it }
    }

    @JvmStatic
    fun putAndCreateSet(map: HashMap<Any?, Any?>, key: Any?, nullable: Any?, value: Int): HashSet<Any?> {
        // key maps to nullable; value only sets the initial capacity of the new set, which is
        // returned without being stored anywhere.
        map[key] = nullable
        return HashSet<Any?>(value)
    }

    // Copies (end - start - trim) elements from src to dest
    @JvmStatic
    fun arrayCopyRange(end: Int, start: Int, trim: Int, src: Any, srcPos: Int, dest: Any, destPos: Int) {
        // The count is end - start - trim, so end 10, start 2 and trim 1 copy 7 elements; a
        // negative count or a range past either array's bounds throws IndexOutOfBoundsException,
        // and src and dest must be arrays of compatible types.
        System.arraycopy(src, srcPos, dest, destPos, end - start - trim)
    }

    @JvmStatic
    fun formatAndDiscard(capacity: Int, prefix: String?, suffix: String?) {
        StringBuilder(capacity).append(prefix).append(suffix).toString()
    }

    @JvmStatic
    fun showToastString(resources: Resources, resId: Int, context: Context?, int: Int) {
        // int is passed to Toast.makeText as the duration, such as Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast.makeText(context, resources.getString(resId), int).show()
    }

    @JvmStatic
    @Throws(RemoteException::class)
    fun transactParcelable(proxy: zza, parcelable: Parcelable?, binder: IInterface?, code: Int) {
        // The same parcel goes through both zzc.zza calls, parcelable first and binder second,
        // before proxy.a receives code and parcel; a RemoteException from it reaches the caller.
        val parcel: Parcel = proxy.a()
        zzc.zza(parcel, parcelable)
        zzc.zza(parcel, binder)
        proxy.a(code, parcel)
    }

    @JvmStatic
    fun putPairInSparse(first: Any?, second: Any?, sparseArray: SparseArray<android.util.Pair<Any?, Any?>>, index: Int) {
        // put replaces any pair already stored at index.
        sparseArray.put(index, android.util.Pair(first, second))
    }

    @JvmStatic
    fun appendStringCharString(sb: StringBuilder, prefix: String?, char: Char, suffix: String?) {
        // Returns nothing, so callers read the result from sb.
        sb.append(prefix).append(char).append(suffix)
    }

    @JvmStatic
    fun appendThreeStrings(sb: StringBuilder, s1: String?, s2: String?, s3: String?) {
        sb.append(s1).append(s2).append(s3)
    }

    @JvmStatic
    fun resumeWithFailure(error: Throwable, continuation: Continuation<Any?>) {
        // Resumes the suspended caller exceptionally, so error is thrown at its suspension point;
        // a continuation may be resumed only once.
        continuation.resumeWith(Result.failure(error))
    }

    @JvmStatic
    fun <K> putIntPref(prefManager: PrefManager, key: String, map: MutableMap<K, in Int>, mapKey: K) {
        // The preference value is stored under mapKey, replacing any earlier entry.
        val value = prefManager.getIntPref(key)
        map[mapKey] = value
    }

    @JvmStatic
    fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, flagName: String?): Boolean {
        // The result comes from field.get applied to the flags bitfield.
        return field.get(flags)
    }

    @JvmStatic
    fun buildCapacityString(capacity: Int, prefix: String?, suffix: String?): String {
        return StringBuilder(capacity).append(prefix).append(suffix).toString()
    }

    @JvmStatic
    fun newBuilderIntBetween(prefix: String?, int: Int, suffix: String?): StringBuilder {
        return StringBuilder().append(prefix).append(int).append(suffix)
    }

    @JvmStatic
    fun newBuilderObjectBetween(prefix: String?, obj: Any?, suffix: String?): StringBuilder {
        // A null obj is appended as "null".
        return StringBuilder().append(prefix).append(obj).append(suffix)
    }

    @JvmStatic
    fun newBuilderPair(prefix: String?, suffix: String?): StringBuilder {
        return StringBuilder().append(prefix).append(suffix)
    }

    @JvmStatic
    fun unusedConcat(prefix: String?, suffix: Any?) {
        val unused = prefix + suffix.toString()
    }

    @JvmStatic
    fun unusedConcatStrings(prefix: String?, suffix: String?) {
        val unused = prefix + suffix
    }

    @JvmStatic
    fun createBundle(name: String?, description: String?): Bundle {
        val bundle = Bundle()
        // name is the key and description the value, so the new bundle holds exactly one entry.
        bundle.putString(name, description)
        return bundle
    }
}
