/*
 * Holds a cached page structure as plain mutable data. PageCache carries a version, a name,
 * optional JSON metadata and a list of PageNode entries. Each PageNode carries text fields,
 * integer layout and ordering values, and four string-keyed maps that point to further PageNode
 * objects, so nodes can form a graph of children, links, images and tags. No method does more than
 * read or write a field or touch one of those maps, and none copies what it is given.
 */
package app.cache.model;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class PageCache {
    
    /**
     * Every field is public, so code can bypass the accessors. The maps start out null and stay
     * null until a setter assigns them.
     */
    public static class PageNode {
        /**
         * ConcurrentHashMap allows puts and removes from several threads at once, but it rejects
         * null keys and values with a NullPointerException.
         */
        public ConcurrentHashMap<String, PageNode> children;
        public ConcurrentHashMap<String, PageNode> links;
        public ConcurrentHashMap<String, PageNode> images;
        public ConcurrentHashMap<String, PageNode> tags;
        public int priority;
        public int pageIndex;
        public String path;
        public String title;
        public String content;
        public String summary;
        public String url;
        public String author;
        public int flags;
        public int startOffset;
        public int endOffset;
        public int width;
        public int count;
        public int order;
        public int depth;
        
        /**
         * Returns the live map rather than a copy, so entries added through it are also seen by
         * addChild and removeChild.
         */
        public ConcurrentHashMap<String, PageNode> getChildren() {
            return children;
        }

        public void setChildren(ConcurrentHashMap<String, PageNode> children) {
            this.children = children;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public ConcurrentHashMap<String, PageNode> getLinks() {
            return links;
        }

        public void setLinks(ConcurrentHashMap<String, PageNode> links) {
            this.links = links;
        }

        public ConcurrentHashMap<String, PageNode> getImages() {
            return images;
        }

        public void setImages(ConcurrentHashMap<String, PageNode> images) {
            this.images = images;
        }

        public ConcurrentHashMap<String, PageNode> getTags() {
            return tags;
        }

        public void setTags(ConcurrentHashMap<String, PageNode> tags) {
            this.tags = tags;
        }

        public int getFlags() {
            return flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public int getDepth() {
            return depth;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        /**
         * Precondition: setChildren must have supplied a map first, because children is not
         * checked for null here and a missing map throws a NullPointerException. An existing key
         * is replaced, so adding "a" twice keeps only the second node.
         */
        public void addChild(String key, PageNode child) {
            children.put(key, child);
        }

        /**
         * Follows the same rules as addChild, applied to the links map set through setLinks.
         */
        public void addLink(String key, PageNode link) {
            links.put(key, link);
        }

        /**
         * Does nothing when no children map has been set. With a map present, a missing key is
         * ignored, while a null key throws a NullPointerException from ConcurrentHashMap.
         */
        public void removeChild(String key) {
            if (children != null) {
                children.remove(key);
            }
        }

        /**
         * Mirrors removeChild for the links map.
         */
        public void removeLink(String key) {
            if (links != null) {
                links.remove(key);
            }
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setItems(CopyOnWriteArrayList<PageNode> items) {
        }

        public void setKeywords(List<String> keywords) {
        }

        public void setCaption(String caption) {
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setEndOffset(int endOffset) {
            this.endOffset = endOffset;
        }

        public int getEndOffset() {
            return endOffset;
        }

        public void setStartOffset(int startOffset) {
            this.startOffset = startOffset;
        }

        public int getStartOffset() {
            return startOffset;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
    
    public int version;
    public String name;
    /**
     * The list implementation is whatever the caller passes to setPages; unlike the node maps, it
     * is not required to be thread-safe.
     */
    public List<PageNode> pages;
    /**
     * The org.json metadata is stored and returned as the same object.
     */
    public JSONObject metadata;
    
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this cache.
     */
    public List<PageNode> getPages() {
        return pages;
    }

    public void setPages(List<PageNode> pages) {
        this.pages = pages;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    public void setLevel(int level) {
    }
}
