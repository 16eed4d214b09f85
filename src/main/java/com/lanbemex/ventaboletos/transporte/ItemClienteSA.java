/*
 * Holds one customer record as a mutable bean of 23 nullable fields, with plain getters and
 * setters and no validation, copying or cross-field checks. The three Integer id fields carry an
 * XStream field-converter annotation. When XStream marshals or unmarshals this class with
 * annotations processed, those fields go through IntegerStringNullConverter instead of its default
 * integer handling. Callers fill the bean either through the 15-argument constructor and then
 * setters for the rest, or through the empty constructor and setters alone.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.util.Date;

public class ItemClienteSA {
	 /**
	  * Leaves every field null, sel included, so any reader must accept null for all 23 values.
	  */
	 public ItemClienteSA() {
		 
	 }
	 
	 /**
	  * Sets the first 15 fields in declaration order and stores each argument as given, with no
	  * null or format checks. Folios, email, curp, edad, sexo, cantHijos, gradoEstudios and
	  * estadoCivil stay null until their setters run. For example, a freshly constructed instance
	  * returns null from getEmail() even when every argument was non-null.
	  */
	 public ItemClienteSA(Boolean sel, String clienteId, Integer medioInformativo_id, Integer motivoViaje_id, Integer tipoOcupacion_id, 
			 String nombcliente, String apellidopaterno, String apellidomaterno, Date fecnacimiento,
			 String numrfc, String numtelefono, String numtelefonodos, String numfax, String numextension,
			 String numextensiondos) { 
		 
		 this.sel = sel;
		 this.clienteId = clienteId;
		 this.medioInformativo_id = medioInformativo_id;
		 this.motivoViaje_id = motivoViaje_id;
		 this.tipoOcupacion_id = tipoOcupacion_id;
		 this.nombcliente = nombcliente;
		 this.apellidopaterno = apellidopaterno;
		 this.apellidomaterno = apellidomaterno;
		 this.fecnacimiento = fecnacimiento;
		 this.numrfc = numrfc;
		 this.numtelefono = numtelefono;
		 this.numtelefonodos = numtelefonodos;
		 this.numfax = numfax;
		 this.numextension = numextension;
		 this.numextensiondos = numextensiondos;
	 }
	 
	 /**
	  * This is a boxed Boolean, so it can be null; a caller that unboxes getSel() into a boolean
	  * throws NullPointerException if it was never set.
	  */
	 private Boolean sel;
	 private String clienteId;
	 
	 /**
	  * Only these three Integer fields have the converter; the Strings, the Boolean and the Date
	  * use XStream's default handling.
	  */
	 @XStreamConverter(value = IntegerStringNullConverter.class)
	 private Integer medioInformativo_id;
	 
	 @XStreamConverter(value = IntegerStringNullConverter.class)
	 private Integer motivoViaje_id;
	 
	 @XStreamConverter(value = IntegerStringNullConverter.class)
	 private Integer tipoOcupacion_id;
	 private String nombcliente;
	 private String apellidopaterno;
	 private String apellidomaterno;
	 /**
	  * The Date object is stored and returned by reference, so mutating the instance obtained from
	  * getFecnacimiento() changes this record too.
	  */
	 private Date fecnacimiento;
	 private String numrfc;
	 private String numtelefono;
	 private String numtelefonodos;
	 private String numfax;
	 private String numextension;
	 private String numextensiondos;
	 private String folios;
	 private String email;
	 
	 private String curp;
	 /**
	  * Edad and cantHijos are Strings, so no numeric range is enforced, and edad is not computed
	  * from fecnacimiento; the two values can disagree.
	  */
	 private String edad;
	 private String sexo;
	 private String cantHijos;
	 private String gradoEstudios;
	 private String estadoCivil;
	 
	 public String getClienteId() {
		return clienteId;
	}
	public void setClienteId(String clienteId) {
		this.clienteId = clienteId;
	}
	public Integer getMedioInformativo_id() {
		return medioInformativo_id;
	}
	public void setMedioInformativo_id(Integer medioInformativo_id) {
		this.medioInformativo_id = medioInformativo_id;
	}
	public Integer getMotivoViaje_id() {
		return motivoViaje_id;
	}
	public void setMotivoViaje_id(Integer motivoViaje_id) {
		this.motivoViaje_id = motivoViaje_id;
	}
	public Integer getTipoOcupacion_id() {
		return tipoOcupacion_id;
	}
	public void setTipoOcupacion_id(Integer tipoOcupacion_id) {
		this.tipoOcupacion_id = tipoOcupacion_id;
	}
	public String getNombcliente() {
		return nombcliente;
	}
	public void setNombcliente(String nombcliente) {
		this.nombcliente = nombcliente;
	}
	public String getApellidopaterno() {
		return apellidopaterno;
	}
	public void setApellidopaterno(String apellidopaterno) {
		this.apellidopaterno = apellidopaterno;
	}
	public String getApellidomaterno() {
		return apellidomaterno;
	}
	public void setApellidomaterno(String apellidomaterno) {
		this.apellidomaterno = apellidomaterno;
	}
	public Date getFecnacimiento() {
		return fecnacimiento;
	}
	public void setFecnacimiento(Date fecnacimiento) {
		this.fecnacimiento = fecnacimiento;
	}
	public String getNumrfc() {
		return numrfc;
	}
	public void setNumrfc(String numrfc) {
		this.numrfc = numrfc;
	}
	public String getNumtelefono() {
		return numtelefono;
	}
	public void setNumtelefono(String numtelefono) {
		this.numtelefono = numtelefono;
	}
	public String getNumtelefonodos() {
		return numtelefonodos;
	}
	public void setNumtelefonodos(String numtelefonodos) {
		this.numtelefonodos = numtelefonodos;
	}
	public String getNumfax() {
		return numfax;
	}
	public void setNumfax(String numfax) {
		this.numfax = numfax;
	}
	public String getNumextension() {
		return numextension;
	}
	public void setNumextension(String numextension) {
		this.numextension = numextension;
	}
	public String getNumextensiondos() {
		return numextensiondos;
	}
	public void setNumextensiondos(String numextensiondos) {
		this.numextensiondos = numextensiondos;
	}
	public void setSel(Boolean sel) {
		this.sel = sel;
	}
	public Boolean getSel() {
		return sel;
	}
	public String getFolios() {
		return folios;
	}
	public void setFolios(String folios) {
		this.folios = folios;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getCurp() {
		return curp;
	}
	public void setCurp(String curp) {
		this.curp = curp;
	}
	public String getEdad() {
		return edad;
	}
	public void setEdad(String edad) {
		this.edad = edad;
	}
	public String getSexo() {
		return sexo;
	}
	public void setSexo(String sexo) {
		this.sexo = sexo;
	}
	public String getCantHijos() {
		return cantHijos;
	}
	public void setCantHijos(String cantHijos) {
		this.cantHijos = cantHijos;
	}
	public String getGradoEstudios() {
		return gradoEstudios;
	}
	public void setGradoEstudios(String gradoEstudios) {
		this.gradoEstudios = gradoEstudios;
	}
	public String getEstadoCivil() {
		return estadoCivil;
	}
	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}
	 
}
