/*
 * Fetches one web page with HTML Parser, flattens its text and link text into a Lucene document
 * and, when asked, follows up to a set number of the links found on that page. run calls parse,
 * which fills webLinkDocuments, and then prints each document's path. The root page's links gather
 * in childWebLinks while it is walked. Each followed child also adds its own links to that list
 * and removes itself, but only the root's links are ever followed. Results stay in the instance's
 * fields, so a second parse adds to the first.
 */
package com.dalrario.search.html.extd;

import com.dalrario.search.LuceneUtils;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.lucene.document.Document;
import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.nodes.TextNode;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.util.NodeIterator;
import org.htmlparser.util.NodeList;

public class WebDownload implements Runnable {

    /**
     * Links gathered by parseNode. It stays null until the first link is found while child parsing
     * is on.
     */
    private Vector childWebLinks = null;
    /**
     * Documents made from the root page and from each followed child, in the order they were
     * parsed.
     */
    private Vector webLinkDocuments = new Vector();
    boolean isChildURIToParse = false;
    private String sourceURI = null;
    /**
     * Upper bound on followed children, applied by the check in parse.
     */
    private int noOfChildURLS = 0;

    public WebDownload(String sourceURI, boolean parseChildURI, int noOfChildURLS) {
        this.sourceURI = sourceURI;
        isChildURIToParse = parseChildURI;
        this.noOfChildURLS = noOfChildURLS;
    }

    /**
     * Returns the field itself, so a reader sees documents that are added later.
     */
    public Vector getWebLinkDocuments() {
        return webLinkDocuments;
    }

    public void run() {
        parse();
        printAll();
    }

    /**
     * Returns false when the root page gave no document or an exception escaped. A null source
     * counts as success, with no documents.
     */
    public boolean parse() {

        boolean isParseSuccess = true;
        if (sourceURI != null) {
            try {

                parseURI(sourceURI);
                // A root page that gave no document, unreachable or not parsed, fails the parse.
                isParseSuccess = !webLinkDocuments.isEmpty();

                if (isChildURIToParse && childWebLinks != null) {
                    // parseURI on a child both adds that page's links to childWebLinks and removes
                    // the child itself, so the root page's links are walked in a copy, which those
                    // changes do not shift.
                    Enumeration enumLinks = new Vector(childWebLinks).elements();
                    String uriLink = null;
                    int i = 1;
                    while (enumLinks.hasMoreElements()) {
                        uriLink = (String) enumLinks.nextElement();
                        System.out.println(i + " --> " + uriLink);
                        i++;
                        // i is already incremented before this check, so links 1 to noOfChildURLS
                        // are parsed and the next one stops the loop. With 0 or less, none are
                        // parsed.
                        if (i > noOfChildURLS + 1) {
                            break;
                        }
                        parseURI(uriLink);
                    }
                }
            } catch (Exception exp) {
                isParseSuccess = false;
                exp.printStackTrace();
                System.out.println(exp);
            }
        }
        return isParseSuccess;
    }

    /**
     * Every exception is printed and swallowed, so a failed page adds nothing and parse carries on
     * with the next link.
     */
    public void parseURI(String sourceURI) {

        try {
            // The Parser fetches and parses the page at the given URI.
            Parser parser = new Parser(sourceURI);
            NodeIterator iterator = parser.elements();
            Node node = null;
            StringBuffer contentBuffer = new StringBuffer();
            while (iterator.hasMoreNodes()) {
                node = iterator.nextNode();
                parseNode(node, contentBuffer);

            }

            // Once a page has been read, it is dropped from the gathered links.
            if (isChildURIToParse && childWebLinks != null && childWebLinks.contains(sourceURI)) {
                childWebLinks.remove(sourceURI);
            }

            Document luceneDocument = null;
            try {
                // If the document cannot be built, the error is printed and the page is skipped.
                luceneDocument = LuceneUtils.createDocument(sourceURI, contentBuffer.toString());
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            if (luceneDocument != null) {
                webLinkDocuments.add(luceneDocument);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            System.out.println("taking back....");
        }
    }

    /**
     * Prints the path field of each collected document, then four empty lines as a separator.
     */
    public void printAll() {
        if (webLinkDocuments != null) {
            int totalDocuments = webLinkDocuments.size();
            Document luceneDocument = null;
            for (int i = 0; i < totalDocuments; i++) {
                luceneDocument = (Document) webLinkDocuments.elementAt(i);
                System.out.println(luceneDocument.get("path"));
            }
        }
        System.out.println();
        System.out.println();
        System.out.println();
        System.out.println();
    }

    /**
     * Walks a node's children depth first, appending each piece with a leading space. Only exact
     * TextNode and LinkTag classes are handled directly, and every other node, subclasses
     * included, is searched in turn.
     */
    public void parseNode(Node node, StringBuffer contentBuffer) {
        if (node != null) {
            NodeList nodeList = node.getChildren();
            if (nodeList != null) {
                int length = nodeList.size();

                Node childNode = null;
                for (int i = 0; i < length; i++) {
                    childNode = nodeList.elementAt(i);
                    if (childNode.getClass() == TextNode.class) {
                        // Text that, once trimmed, starts as an HTML comment is left out.
                        if (!childNode.getText().trim().startsWith("<!--")) {
                            contentBuffer.append(" " + childNode.getText().trim());
                        }
                    } else if (childNode.getClass() == LinkTag.class) {
                        LinkTag linkTag = (LinkTag) childNode;
                        // A link adds its visible text to the page content, and its own children
                        // are not walked.
                        contentBuffer.append(" " + linkTag.getLinkText().trim());
                        if (isChildURIToParse) {
                            if (childWebLinks == null) {
                                childWebLinks = new Vector();
                            }
                            if (!childWebLinks.contains(linkTag.getLink())) {
                                childWebLinks.add(linkTag.getLink().trim());
                            }
                        }
                    } else {
                        parseNode(childNode, contentBuffer);
                    }
                }

            }
        }
    }
}
