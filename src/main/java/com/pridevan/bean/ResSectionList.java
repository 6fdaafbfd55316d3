package com.pridevan.bean;

import java.util.List;

/**
 * Reply of paper/getSectionExamList: a three-level chapter tree, each level with its paper.
 */
public class ResSectionList {

    private String message;
    private int result;
    private List<SectioninfoBean> sectioninfo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<SectioninfoBean> getSectioninfo() {
        return sectioninfo;
    }

    public void setSectioninfo(List<SectioninfoBean> sectioninfo) {
        this.sectioninfo = sectioninfo;
    }

    public static class SectioninfoBean {

        private String title;
        private int paper_id;
        private List<NodesBeanXXX> nodes;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(int paper_id) {
            this.paper_id = paper_id;
        }

        public List<NodesBeanXXX> getNodes() {
            return nodes;
        }

        public void setNodes(List<NodesBeanXXX> nodes) {
            this.nodes = nodes;
        }

        public static class NodesBeanXXX {

            private String title;
            private int paper_id;
            private List<NodesBeanXX> nodes;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(int paper_id) {
                this.paper_id = paper_id;
            }

            public List<NodesBeanXX> getNodes() {
                return nodes;
            }

            public void setNodes(List<NodesBeanXX> nodes) {
                this.nodes = nodes;
            }

            public static class NodesBeanXX {

                private String title;
                private int paper_id;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getPaper_id() {
                    return paper_id;
                }

                public void setPaper_id(int paper_id) {
                    this.paper_id = paper_id;
                }
            }
        }
    }
}
