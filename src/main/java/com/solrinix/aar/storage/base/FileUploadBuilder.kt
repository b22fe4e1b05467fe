package com.solrinix.aar.storage.base

import android.content.Context

import listener.OnProgressChangedListener
import listener.OnStateChangedListener

/**
 * Fluent holder for one upload's settings; each setter returns this so calls can be chained.
 * equals and hashCode cover all six fields.
 */
class FileUploadBuilder(
    context: (() -> Context?) = { null },
    remoteDir: String = "",
    fileName: String = "",
    localPath: String = "",
    onProgressChangedListener: OnProgressChangedListener? = null,
    onStateChangedListener: OnStateChangedListener? = null
) {

    /**
     * The context provider used for the upload.
     *
     * @return The current context to upload.
     */
    var context: (() -> Context?) = context
        private set
    fun setContext(v: Context): FileUploadBuilder {
        // Wraps the given context in a new lambda on every call, so two builders set from the same
        // Context compare unequal.
        this.context = { v }
        return this
    }

    /**
     * The remote directory to upload.
     *
     * @return The current remote directory.
     */
    var remoteDir: String = remoteDir
        private set
    fun setRemoteDir(v: String): FileUploadBuilder {
        this.remoteDir = v
        return this
    }

    /**
     * The remote file name to upload.
     *
     * @return The current remote file name.
     */
    var fileName: String = fileName
        private set
    fun setFileName(v: String): FileUploadBuilder {
        this.fileName = v
        return this
    }

    /**
     * The local file path.
     *
     * @return The current local file path.
     */
    var localPath: String = localPath
        private set
    fun setLocalPath(v: String): FileUploadBuilder {
        this.localPath = v
        return this
    }

    /**
     * The upload progress changed listener.
     *
     * @return The current upload progress changed listener.
     */
    var onProgressChangedListener: OnProgressChangedListener? = onProgressChangedListener
        // There is no chained setter for this listener; it can only be passed through the
        // constructor.
        private set

    /**
     * The upload state changed listener.
     *
     * @return The current upload state changed listener.
     */
    var onStateChangedListener: OnStateChangedListener? = onStateChangedListener
        private set
    fun setStateListener(v: OnStateChangedListener): FileUploadBuilder {
        this.onStateChangedListener = v
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FileUploadBuilder) {
            return false
        }
        // Listeners compare with their own equals, and a null listener only matches null.
        return context == other.context &&
            remoteDir == other.remoteDir &&
            fileName == other.fileName &&
            localPath == other.localPath &&
            onProgressChangedListener == other.onProgressChangedListener &&
            onStateChangedListener == other.onStateChangedListener
    }

    override fun hashCode(): Int {
        // Lambdas hash by identity, which matches the reference comparison equals applies to
        // context.
        var result = context.hashCode()
        result = result * 31 + remoteDir.hashCode()
        result = result * 31 + fileName.hashCode()
        result = result * 31 + localPath.hashCode()
        result = result * 31 + (onProgressChangedListener?.hashCode() ?: 0)
        result = result * 31 + (onStateChangedListener?.hashCode() ?: 0)
        return result
    }

    // Prints the context lambda itself, not the Context it returns.
    override fun toString(): String {
        return "FileUploadBuilder(context=" + context + ", remoteDir=" + remoteDir + ", fileName=" + fileName +
            ", localPath=" + localPath + ", onProgressChangedListener=" + onProgressChangedListener +
            ", onStateChangedListener=" + onStateChangedListener + ")"
    }

}
