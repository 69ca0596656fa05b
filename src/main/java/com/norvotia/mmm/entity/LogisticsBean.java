/*
 * Mirrors the nesting of a tracking reply field for field, so any reshaping of the reply must be
 * matched here. A caller walks data.accepted[], then each shipment's track_info, then
 * tracking.providers[], reading each carrier's name and the descriptions and times of its events,
 * while shipping_info gives the recipient address. Every level can be null when the reply omits
 * it.
 */
package com.norvotia.mmm.entity;

import java.util.List;

/**
 * Parcel tracking reply, parsed raw: {@code code} 0 means nothing to show; otherwise the accepted
 * shipments with their carriers' events and the recipient address.
 */
public class LogisticsBean {
    /**
     * A primitive, so a reply without code reads 0 and counts as nothing to show.
     */
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<AcceptedBean> accepted;

        public List<AcceptedBean> getAccepted() { return accepted; }

        public static class AcceptedBean {
            private String number;
            private TrackInfoBean track_info;

            public String getNumber() { return number; }
            public TrackInfoBean getTrack_info() { return track_info; }

            public static class TrackInfoBean {
                private TrackingBean tracking;
                private ShippingInfoBean shipping_info;

                public TrackingBean getTracking() { return tracking; }
                public ShippingInfoBean getShipping_info() { return shipping_info; }

                public static class ShippingInfoBean {
                    /**
                     * Typed Object, so the parsed value arrives in whatever form the parser
                     * builds, and the caller must check its type before using it.
                     */
                    private Object recipient_address;

                    public Object getRecipient_address() { return recipient_address; }
                }

                public static class TrackingBean {
                    private List<ProvidersBean> providers;

                    public List<ProvidersBean> getProviders() { return providers; }

                    public static class ProvidersBean {
                        private ProviderBean provider;
                        private List<EventsBean> events;

                        public ProviderBean getProvider() { return provider; }
                        public List<EventsBean> getEvents() { return events; }

                        public static class ProviderBean {
                            private String name;

                            public String getName() { return name; }
                        }

                        public static class EventsBean {
                            private String description;
                            /**
                             * The event time as sent, still a string, so sorting or formatting
                             * events needs it parsed first.
                             */
                            private String time_iso;

                            public String getDescription() { return description; }
                            public String getTime_iso() { return time_iso; }
                        }
                    }
                }
            }
        }
    }
}
