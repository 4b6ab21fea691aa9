/*
 * Builds a Component that pairs a label taken from a file's name with that file's parsed XML root,
 * read through a SAX parser that skips external entities and DTDs. checkFile only reports whether
 * the file exists as a regular file and InfSst accepts it without throwing.
 */
package tau.encode.core.inf

import tau.encode.core.Tsk

import scala.xml.{Node, XML}
import java.io.File
import javax.xml.parsers.{SAXParser, SAXParserFactory}

object Component {
  def checkFile(file : File) : Boolean = {
    if(file.exists() && file.isFile) {
      try {
        InfSst(file, None)
        true
      } catch {
        case _ : Exception => false
      }
    } else {
      false
    }
  }

  def fileName(file : File) : String = {
    val ext = Tsk.BOOK_EXT
    val name = file.getName
    // The extension must end the name, and its index must exceed 1. Example: name "book.ext" with
    // extension "ext" gives index 5 = 8 − 3, and cutting at 4 drops the separator, yielding
    // "book".
    if(1 < name.lastIndexOf(ext) && name.lastIndexOf(ext) == name.length - ext.length) {
      name.substring(0, name.lastIndexOf(ext) - 1)
    } else {
      name
    }
  }

  // parser that does not resolve external entities or load external DTDs
  private def parser : SAXParser = {
    val factory = SAXParserFactory.newInstance()
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
    factory.newSAXParser()
  }

  def apply(file : File) : Component = new Component(fileName(file), XML.withSAXParser(parser).loadFile(file))
}
case class Component(label : String, root : Node)
