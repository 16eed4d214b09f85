/*
 * Binds a SAF-T shipping point to XML through JAXB. With field access, the annotated fields
 * themselves are marshalled, in the element order fixed by propOrder: DeliveryID, DeliveryDate,
 * then WarehouseID and LocationID, then Address. The two list properties have no setters. Their
 * getters create the list on the first call and return it live, so callers fill them by adding to
 * the returned list.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ShippingPointStructure", propOrder = {
    "deliveryID",
    "deliveryDate",
    "warehouseIDAndLocationID",
    "address"
})
public class ShippingPointStructure
{

    @XmlElement(name = "DeliveryID")
    protected List<String> deliveryID;
    @XmlElement(name = "DeliveryDate")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar deliveryDate;
    // WarehouseID and LocationID share one list of JAXBElement, so their interleaved order
    // survives a round trip; each entry's element name, not its position, tells which of the two
    // it is.
    @XmlElementRefs({
        @XmlElementRef(name = "WarehouseID", namespace = "urn:OECD:StandardAuditFile-Tax:AO_1.01_01", type = JAXBElement.class),
        @XmlElementRef(name = "LocationID", namespace = "urn:OECD:StandardAuditFile-Tax:AO_1.01_01", type = JAXBElement.class)
    })
    protected List<JAXBElement<String>> warehouseIDAndLocationID;
    @XmlElement(name = "Address")
    protected AddressStructure address;

    
    public List<String> getDeliveryID()
    {
        // The field is null only until the first call, and nothing in this class replaces it
        // afterwards, so a list reference a caller holds stays the one that gets marshalled.
        if(deliveryID == null)
        {
            deliveryID = new ArrayList<>();
        }
        return deliveryID;
    }

    
    public XMLGregorianCalendar getDeliveryDate()
    {
        return deliveryDate;
    }

    public void setDeliveryDate(XMLGregorianCalendar value)
    {
        deliveryDate = value;
    }

    public List<JAXBElement<String>> getWarehouseIDAndLocationID()
    {
        if(warehouseIDAndLocationID == null)
        {
            warehouseIDAndLocationID = new ArrayList<>();
        }
        return warehouseIDAndLocationID;
    }


    public AddressStructure getAddress()
    {
        return address;
    }

    public void setAddress(AddressStructure value)
    {
        address = value;
    }

}
