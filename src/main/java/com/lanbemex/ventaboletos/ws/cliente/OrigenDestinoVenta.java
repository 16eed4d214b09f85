/*
 * Models a map that is sent as a list of key and value pairs. Each Entry pairs a Parada key with a
 * ParadaDestino value, which in turn lists further Parada objects. Callers read the pairs by
 * walking getEntry(). Nothing here checks that keys are unique, so duplicate keys survive as
 * separate entries.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "origenDestinoVenta", propOrder = {
    "mapOrigenDestinoVenta"
})
public class OrigenDestinoVenta {

    // required = true marks the element as mandatory in a generated schema, but JAXB does not
    // enforce it during unmarshalling unless a schema is set. The field can still be null and
    // needs a check.
    @XmlElement(required = true)
    protected OrigenDestinoVenta.MapOrigenDestinoVenta mapOrigenDestinoVenta;

    
    public MapOrigenDestinoVenta getMapOrigenDestinoVenta() {
        return mapOrigenDestinoVenta;
    }

    
    public void setMapOrigenDestinoVenta(MapOrigenDestinoVenta value) {
        this.mapOrigenDestinoVenta = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "entry"
    })
    public static class MapOrigenDestinoVenta {

        protected List<OrigenDestinoVenta.MapOrigenDestinoVenta.Entry> entry;

        
        // Creates the list on first call and returns that same live list, so entries are added
        // through it rather than through a setter. It never returns null.
        public List<OrigenDestinoVenta.MapOrigenDestinoVenta.Entry> getEntry() {
            if (entry == null) {
                entry = new ArrayList<OrigenDestinoVenta.MapOrigenDestinoVenta.Entry>();
            }
            return this.entry;
        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "key",
            "value"
        })
        public static class Entry {

            protected Parada key;
            protected ParadaDestino value;

            
            public Parada getKey() {
                return key;
            }

            
            public void setKey(Parada value) {
                this.key = value;
            }

            
            public ParadaDestino getValue() {
                return value;
            }

            
            public void setValue(ParadaDestino value) {
                this.value = value;
            }

        }

    }

}
