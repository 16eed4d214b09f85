/*
 * JAXB request wrapper for bloquearAsientosAgencia. Its six arguments have the same types and
 * order as BloquearAsientos, but they are bound to a different schema type name.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bloquearAsientosAgencia", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4",
    "arg5"
})
public class BloquearAsientosAgencia {

    protected Long arg0;
    protected Long arg1;
    protected Long arg2;
    protected String arg3;
    protected List<Boleto> arg4;
    protected Boolean arg5;


    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

  
    public Long getArg1() {
        return arg1;
    }

    public void setArg1(Long value) {
        this.arg1 = value;
    }

   
    public Long getArg2() {
        return arg2;
    }

    public void setArg2(Long value) {
        this.arg2 = value;
    }

   
    public String getArg3() {
        return arg3;
    }

    public void setArg3(String value) {
        this.arg3 = value;
    }

  
    // Creates the list on the first call. There is no setter, so replace the contents with clear
    // and addAll.
    public List<Boleto> getArg4() {
        if (arg4 == null) {
            arg4 = new ArrayList<Boleto>();
        }
        return this.arg4;
    }

  
    // Null when arg5 was not sent; unboxing it straight to boolean would throw
    // NullPointerException.
    public Boolean isArg5() {
        return arg5;
    }

    
    public void setArg5(Boolean value) {
        this.arg5 = value;
    }

}
