package com.fentetix.util;

import static org.junit.jupiter.api.Assertions.*;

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
		String s = XmlManager.transNodeToString(a);
		assertTrue(s.endsWith("<a><b k=\"v\">文字</b></a>"), s);
	}
}
