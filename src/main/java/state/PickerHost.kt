package state

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData that always holds a value (the PDF maker's settings and status in PdfViewModel):
 * read and set it through `value`, observe it like any LiveData.
 */
class PickerHost<T>(initial: T) : MutableLiveData<T>(initial)
