/*
 * Checks that XmlManager.transNodeToString writes an element or a whole document without an XML
 * declaration.
 */
package com.fentetix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XmlManagerTest {

	@Test
	void nodeToText() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element a = doc.createElement("a");
		Element b = doc.createElement("b");
		b.setAttribute("k", "v");
		b.setTextContent("文字");
		a.appendChild(b);
		// Attributes and non-ASCII text come out verbatim.
		assertEquals("<a><b k=\"v\">文字</b></a>", XmlManager.transNodeToString(a));
		// 缩进的节点保留第一行
		String xml = "<a>\n  <b x=\"1\">hi</b>\n  <c/>\n</a>";
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		// Whitespace text nodes are kept, and a document prints the same as its root element.
		assertEquals(xml, XmlManager.transNodeToString(doc.getDocumentElement()));
		assertEquals(xml, XmlManager.transNodeToString(doc));
	}
}
