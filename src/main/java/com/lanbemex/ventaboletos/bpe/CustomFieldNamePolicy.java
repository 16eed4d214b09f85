/*
 * Gson maps each field to its JSON key using the JAXB annotation name when one is given. An
 * explicit XmlElement name is used first, then an explicit XmlAttribute name, and otherwise the
 * Java field name.
 */
package com.lanbemex.ventaboletos.bpe;

import com.google.gson.FieldNamingStrategy;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class CustomFieldNamePolicy implements FieldNamingStrategy { 
    @Override 
    public String translateName(Field field) { 
        Annotation annotation = null; 

        // "##default" is the JAXB marker for an unset name, so an annotation without name= falls
        // back to the field name. XmlElement is checked before XmlAttribute, so a field carrying
        // both gets the element name.
        if ((annotation = field.getAnnotation(XmlElement.class)) != null) {
        	return ((XmlElement) annotation).name().equals("##default") ? field.getName() : ((XmlElement) annotation).name();
        }
        if ((annotation = field.getAnnotation(XmlAttribute.class)) != null) {
			return ((XmlAttribute) annotation).name().equals("##default") ? field.getName() : ((XmlAttribute) annotation).name();
		}

        return field.getName(); 
    } 
}
