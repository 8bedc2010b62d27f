package com.bs.doostino.app.model;

import java.util.List;

/**
 * A page of reports for the admin: each names who reported, and the reported message when there
 * is one.
 */
public class AdminReportResponse extends StatusResponse {
    private List<Report> reports;

    public AdminReportResponse() {
    }

    public List<Report> getReports() {
        return reports;
    }

    public static class Report {
        private String _id;
        private String regDate;
        private String reportedUserId;
        private Message.User reporter;
        /**
         * Null when the report is about the user rather than one message.
         */
        private Message message;
        private Chat chat;
        /**
         * Local only: true while the admin's removal of this report is in progress.
         */
        private boolean deleting;

        public Report() {
        }

        public Chat getChat() {
            return chat;
        }

        public boolean getDeleting() {
            return deleting;
        }

        public Message getMessage() {
            return message;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getReportedUserId() {
            return reportedUserId;
        }

        public Message.User getReporter() {
            return reporter;
        }

        public String get_id() {
            return _id;
        }

        public void setDeleting(boolean deleting) {
            this.deleting = deleting;
        }

        /**
         * The chat the reported message was sent in; type is "private" or "group".
         */
        public static class Chat {
            private String type;

            public String getType() {
                return type;
            }
        }

        /**
         * The reported message: plain text as a String or a structured value, and its author.
         */
        public static class Message {
            private Object message;
            private User user;

            public Object getMessage() {
                return message;
            }

            public User getUser() {
                return user;
            }

            public static class User {
                private String _id;
                private String name;
                private String gender;
                private String picture;
                private String picture64;
                private String picture256;

                public String getGender() {
                    return gender;
                }

                public String getName() {
                    return name;
                }

                public String getPicture() {
                    return picture;
                }

                public String getPicture256() {
                    return picture256;
                }

                public String getPicture64() {
                    return picture64;
                }

                public String get_id() {
                    return _id;
                }
            }
        }
    }
}
