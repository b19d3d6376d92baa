/* A message attachment, as downloads name it: the same part as uploads carry. */
package app.actions2

typealias Attachment = app.actions.MultipartPart
