/*
 * Serializes a DOM node to text through a JAXP identity Transformer, leaving out the XML
 * declaration, and turns any transformer setup or transform failure into an unchecked
 * RuntimeException.
 */
package com.fentetix.util;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;

public class XmlManager {

	/**
	 * 将xml 节点转换为字符串
	 * @param node xml节点
	 * @return 字符串
	 */
	public static String transNodeToString(Node node) {
		// Fixed prefix put before the cause's message in every rethrown RuntimeException; the
		// original exception itself is not attached.
		String errorDesc = "将xml节点转换为字符串:";
		String string = "";
		try {
			TransformerFactory tFactory = TransformerFactory.newInstance();
			// newTransformer with no stylesheet copies the source unchanged, so the output is just
			// the node's markup.
			Transformer transformer = tFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter sw = new StringWriter();
			transformer.transform(new DOMSource(node), new StreamResult(sw));
			string = sw.toString();
		} catch (TransformerConfigurationException tcex) {
			throw new RuntimeException(errorDesc + tcex.getMessage());
		} catch (TransformerException tex) {
			throw new RuntimeException(errorDesc + tex.getMessage());
		} catch (TransformerFactoryConfigurationError tfcerr) {
			throw new RuntimeException(errorDesc + tfcerr.getMessage());
		}
		return string;
	}

}
