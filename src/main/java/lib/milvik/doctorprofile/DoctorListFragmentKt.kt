/*
 * Bundle keys under which DoctorListFragment passes a tapped doctor's fields on.
 */
package lib.milvik.doctorprofile

const val ARG_DOC_IMAGE="doc_image"
const val ARG_DOC_NAME="doc_name"
const val ARG_DOC_SPEC="doc_spec"
const val ARG_DOC_QLF="doc_qlf"
const val ARG_DOC_LANG="doc_lang"
const val ARG_DOC_DESC="doc_desc"
