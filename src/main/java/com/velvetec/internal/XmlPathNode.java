package com.velvetec.internal;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

/**
 * One path of the geo package's XML that is kept: extract copies the node at the path from a source
 * document, or the match its parent hands down; a node with children keeps only those children's
 * paths (each match of each inside it), a node without them is copied whole. An empty path matches
 * nothing.
 */
public final class XmlPathNode {
    private final String path;
    private final List<XmlPathNode> children;

    public XmlPathNode(String path, List<XmlPathNode> children) {
        this.path = path;
        this.children = children;
    }

    public Node extract(Node source, XPath xpath) throws XPathExpressionException {
        NodeList matches = matches(source, xpath);
        if (matches == null || matches.getLength() == 0) {
            return null;
        }
        Node match = source.getNodeType() == Node.DOCUMENT_NODE ? matches.item(0) : source;
        if (children == null) {
            return match.cloneNode(true);
        }
        Node copy = match.cloneNode(false);
        for (XmlPathNode child : children) {
            NodeList found = child.matches(source, xpath);
            for (int i = 0; found != null && i < found.getLength(); i++) {
                if ((match.compareDocumentPosition(found.item(i)) & Node.DOCUMENT_POSITION_CONTAINED_BY) == 0) {
                    continue;
                }
                Node part = child.children == null ? found.item(i).cloneNode(true) : child.extract(found.item(i), xpath);
                if (part != null) {
                    copy.appendChild(part);
                }
            }
        }
        return copy;
    }

    private NodeList matches(Node source, XPath xpath) throws XPathExpressionException {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return (NodeList) xpath.evaluate(path, source, XPathConstants.NODESET);
    }
}
