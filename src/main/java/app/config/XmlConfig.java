package app.config;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlConfig {
    public final HashMap<String, String> values = new HashMap<>();

    public static XmlConfig parse2(String serial_Num) {
        if (!TextUtils.isEmpty(serial_Num)) {
            XmlConfig mCfgItem = new XmlConfig();

            if (mCfgItem.load(serial_Num))
                return mCfgItem;

        }
        return null;
    }

    public String getOrDefault(String key, String defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }


    public final boolean load(String serial_Num) {
        DocumentBuilder documentBuilder;
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
                .newInstance();
        Document document;
        Element rootElement;

        try {
            // refuse DOCTYPE declarations so external entities are never resolved
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // the platform parser may not support this feature
        }

        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
            document = documentBuilder.parse(new ByteArrayInputStream(serial_Num.getBytes()));
            rootElement = document.getDocumentElement();

            if (rootElement == null)
                return true;

            NodeList childs = rootElement.getChildNodes();

            for (int i = 0; i < childs.getLength(); i++) {
                Node node = childs.item(i);

                if (node == null) continue;
                if (node.getNodeType() != Node.ELEMENT_NODE) continue;

                Element item = (Element) node;

                if (item.getFirstChild() == null) continue;

                values.put(item.getNodeName(), item.getFirstChild().getNodeValue());
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return false;
        } catch (SAXException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
