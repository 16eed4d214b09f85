/*
 * Carries a client's name, contact, address, identity document and registration data as a mutable
 * bean. Most setters store values as given, but the name and phone setters uppercase their input.
 * Two getters derive display strings from non-blank parts, a full address and a full name, and the
 * Boolean getters for isEstrangeiro and indClientePcd turn null into false. A copy constructor
 * copies only a subset of the fields.
 */
package com.lanbemex.ventaboletos.transporte.pasajerofrecuente;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Object to Carry Client's Data
 *
 */
public class ItemCliente {
    
    private Integer clienteId;
    
    /**
     * nombcliente, the two apellido fields, telefono and numtelefonodos are uppercased by their
     * setters, while numtelefono and the address fields are stored as given.
     */
    private String nombcliente;
    private String apellidopaterno;
    private String apellidomaterno;
    private String telefono;
    private String numtelefonodos;
    private String numrfc;

    private String numfax;

    private Integer motivoViaje;
    private Integer tipoOcupacion;
    private Integer tipoDomicilio;
    private Integer clientedireccionId;

    private String indsexo;

    private Short canthijos;
    private String numcurp;

    /**
     * edad is set on its own and never computed from fecnacimiento, so the two can disagree.
     */
    private Short edad;

    private String desccorreo;
    private String desccolonia;
    private String codpostal;
    private String desciudad;
    private String desestado;
    private String desccalle;
    private String numexterior;

    // Documentos de identificação
    private String numIdentificaUno;
    private String numIdentificaDos;
    private String numFidelidade;
    private String descEmpresa;

    /**
     * tipoDocUno and tipoDocDos are Byte, one per identity number field, and stay null until set.
     */
    private Byte tipoDocUno;
    private Byte tipoDocDos;
    private Date fecnacimiento;
    private String numtelefono;
    private String desctipo;
    private String desctipo2;
    
    private String empresaCadastro;
    private Integer	empresaId;
    private Date feccadastro;
    
    private String descPais;
    /**
     * Stored nullable, but getIsEstrangeiro reports null as false.
     */
    private Boolean isEstrangeiro;
    
    private Boolean indClientePcd;
    private Date fecbloqueiopcd;

    
	public String getDesctipo2() {
		return desctipo2;
	}

	public void setDesctipo2(String desctipo2) {
		this.desctipo2 = desctipo2;
	}

	public Byte getTipoDocDos() {
		return tipoDocDos;
	}

	public void setTipoDocDos(Byte tipoDocDos) {
		this.tipoDocDos = tipoDocDos;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}

	public String getNumtelefono() {
		return numtelefono;
	}

	public void setNumtelefono(String numtelefono) {
		this.numtelefono = numtelefono;
	}

	public Date getFecnacimiento() {
		return fecnacimiento;
	}

	public void setFecnacimiento(Date fecnacimiento) {
		this.fecnacimiento = fecnacimiento;
	}

	public String getNumtelefonodos() {
		return numtelefonodos;
	}

	public void setNumtelefonodos(String numtelefonodos) {
		// toUpperCase without a locale argument follows the JVM default locale; a null argument is
		// stored as null instead of throwing.
		this.numtelefonodos = numtelefonodos == null ? null : numtelefonodos.toUpperCase();
	}

	

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono == null ? null : telefono.toUpperCase();
	}

	public String getNombcliente() {
		return nombcliente;
	}

	public void setNombcliente(String nombcliente) {
		// For example setNombcliente("ana") stores "ANA".
		this.nombcliente = nombcliente == null ? null : nombcliente.toUpperCase();
	}

	public String getApellidopaterno() {
		return apellidopaterno;
	}

	public void setApellidopaterno(String apellidopaterno) {
		this.apellidopaterno = apellidopaterno == null ? null : apellidopaterno.toUpperCase();
	}

	public String getApellidomaterno() {
		return apellidomaterno;
	}

	public void setApellidomaterno(String apellidomaterno) {
		this.apellidomaterno = apellidomaterno == null ? null : apellidomaterno.toUpperCase();
	}

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	
	public String getDesccolonia() {
		return desccolonia;
	}

	public void setDesccolonia(String desccolonia) {
		this.desccolonia = desccolonia;
	}

	public String getCodpostal() {
		return codpostal;
	}

	public void setCodpostal(String codpostal) {
		this.codpostal = codpostal;
	}

	public String getDesciudad() {
		return desciudad;
	}

	public void setDesciudad(String desciudad) {
		this.desciudad = desciudad;
	}

	public String getDesestado() {
		return desestado;
	}

	public void setDesestado(String desestado) {
		this.desestado = desestado;
	}

	public String getNumexterior() {
		return numexterior;
	}

	public void setNumexterior(String numexterior) {
		this.numexterior = numexterior;
	}

	public String getDesccorreo() {
		return desccorreo;
	}

	public void setDesccorreo(String desccorreo) {
		this.desccorreo = desccorreo;
	}

	public String getDesccalle() {
		return desccalle;
	}

	public void setDesccalle(String desccalle) {
		this.desccalle = desccalle;
	}

	public Integer getMotivoViaje() {
		return motivoViaje;
	}

	public void setMotivoViaje(Integer motivoViaje) {
		this.motivoViaje = motivoViaje;
	}

	public Integer getTipoOcupacion() {
		return tipoOcupacion;
	}

	public void setTipoOcupacion(Integer tipoOcupacion) {
		this.tipoOcupacion = tipoOcupacion;
	}

	public Integer getTipoDomicilio() {
		return tipoDomicilio;
	}

	public void setTipoDomicilio(Integer tipoDomicilio) {
		this.tipoDomicilio = tipoDomicilio;
	}

	public Integer getClientedireccionId() {
		return clientedireccionId;
	}

	public void setClientedireccionId(Integer clientedireccionId) {
		this.clientedireccionId = clientedireccionId;
	}

	
	public String getNumfax() {
		return numfax;
	}

	public void setNumfax(String numfax) {
		this.numfax = numfax;
	}

	public String getNumrfc() {
		return numrfc;
	}

	public void setNumrfc(String numrfc) {
		this.numrfc = numrfc;
	}

	public String getIndsexo() {
		return indsexo;
	}

	public void setIndsexo(String indsexo) {
		this.indsexo = indsexo;
	}

	public Short getCanthijos() {
		return canthijos;
	}

	public void setCanthijos(Short canthijos) {
		this.canthijos = canthijos;
	}

	public String getNumcurp() {
		return numcurp;
	}

	public void setNumcurp(String numcurp) {
		this.numcurp = numcurp;
	}

    public Short getEdad() {
		return edad;
	}

	public void setEdad(Short edad) {
		this.edad = edad;
	}

	/**
	 * Copies nineteen fields straight into this object without going through the setters; the
	 * identity, document, birth, company, registration, country and PCD fields stay null here. A
	 * null argument throws NullPointerException on the first getter call.
	 */
	public ItemCliente(ItemCliente cliente) {
		super();
		this.clienteId = cliente.getClienteId();
		this.nombcliente = cliente.getNombcliente();
		this.apellidopaterno = cliente.getApellidopaterno();
		this.apellidomaterno = cliente.getApellidomaterno();
		this.telefono = cliente.getTelefono();
		this.numtelefonodos = cliente.getNumtelefonodos();
		this.numexterior = cliente.getNumexterior();
		this.desccolonia = cliente.getDesccolonia();
		this.codpostal = cliente.getCodpostal();
		this.desciudad = cliente.getDesciudad();
		this.desestado = cliente.getDesestado();
		this.desccalle = cliente.getDesccalle();
		this.desccorreo = cliente.getDesccorreo();
		this.numfax = cliente.getNumfax();
		this.motivoViaje = cliente.getMotivoViaje();
		this.tipoOcupacion = cliente.getTipoOcupacion();
		this.tipoDomicilio = cliente.getTipoDomicilio();
		// Read through getIsEstrangeiro, which turns null into false, so the copy holds FALSE
		// where the source held null.
		this.isEstrangeiro = cliente.getIsEstrangeiro();
		this.clientedireccionId = cliente.getClientedireccionId();
		
	}

	/**
	 * Leaves every field null, so the Boolean getters report false and the other getters return
	 * null until set.
	 */
	public ItemCliente() {
		super();
	}

	public String getNumIdentificaUno() {
		return numIdentificaUno;
	}

	public void setNumIdentificaUno(String numIdentificaUno) {
		this.numIdentificaUno = numIdentificaUno;
	}

	public String getNumIdentificaDos() {
		return numIdentificaDos;
	}

	public void setNumIdentificaDos(String numIdentificaDos) {
		this.numIdentificaDos = numIdentificaDos;
	}

	public String getNumFidelidade() {
		return numFidelidade;
	}

	public void setNumFidelidade(String numFidelidade) {
		this.numFidelidade = numFidelidade;
	}

	public String getDescEmpresa() {
		return descEmpresa;
	}

	public void setDescEmpresa(String descEmpresa) {
		this.descEmpresa = descEmpresa;
	}

	/**
	 * Joins calle, numexterior, colonia and ciudad in that order with commas and no spaces,
	 * skipping each blank part; codpostal and desestado are left out. For example calle "Reforma",
	 * numexterior "12", blank colonia and ciudad "Puebla" give "Reforma,12,Puebla", and all parts
	 * blank give an empty string.
	 */
	public String getDirecctionCompleta() {
		StringBuilder sb = new StringBuilder("");
		if(StringUtils.isNotBlank(this.getDesccalle())) {
			sb.append(this.getDesccalle());
		}
		if(StringUtils.isNotBlank(this.getNumexterior())) {
			sb.append(",").append(this.getNumexterior());
		}
		if(StringUtils.isNotBlank(this.getDesccolonia())) {
			sb.append(",").append(this.getDesccolonia());
		}
		if(StringUtils.isNotBlank(this.getDesciudad())) {
			sb.append(",").append(this.getDesciudad());
		}
		
		return sb.toString();
	}
	
	/**
	 * Joins nombcliente, apellidomaterno and apellidopaterno in that order, skipping blank parts;
	 * the first two are each followed by a space. For example "ANA", materno "LOPEZ" and paterno
	 * "DIAZ" give "ANA LOPEZ DIAZ".
	 */
	public String getNomCompleto() {
		StringBuilder sb = new StringBuilder("");
		
		if(StringUtils.isNotBlank(this.getNombcliente())) {
			sb.append(this.getNombcliente()).append(" ");
		}
		if(StringUtils.isNotBlank(this.getApellidomaterno())) {
			sb.append(this.getApellidomaterno()).append(" ");
		}
		if(StringUtils.isNotBlank(this.getApellidopaterno())) {
			sb.append(this.getApellidopaterno());
		}
		
		return sb.toString();
	}

	public Byte getTipoDocUno() {
		return tipoDocUno;
	}

	public void setTipoDocUno(Byte tipoDocUno) {
		this.tipoDocUno = tipoDocUno;
	}

	public String getEmpresaCadastro() {
		return empresaCadastro;
	}

	public void setEmpresaCadastro(String empresaCadastro) {
		this.empresaCadastro = empresaCadastro;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Date getFeccadastro() {
		return feccadastro;
	}

	public void setFeccadastro(Date feccadastro) {
		this.feccadastro = feccadastro;
	}

	public String getDescPais() {
		return descPais;
	}

	public void setDescPais(String descPais) {
		this.descPais = descPais;
	}

	public Boolean getIsEstrangeiro() {
		// The null check keeps callers from unboxing a null; the field itself stays null until
		// setIsEstrangeiro is called.
		return isEstrangeiro == null ? false : isEstrangeiro;
	}

	public void setIsEstrangeiro(Boolean isEstrangeiro) {
		this.isEstrangeiro = isEstrangeiro;
	}

	public Boolean getIndClientePcd() {
		// Same rule as getIsEstrangeiro: an unset indClientePcd reads as false.
		return indClientePcd != null ? indClientePcd : false;
	}

	public void setIndClientePcd(Boolean indClientePcd) {
		this.indClientePcd = indClientePcd;
	}

	public Date getFecbloqueiopcd() {
		return fecbloqueiopcd;
	}

	public void setFecbloqueiopcd(Date fecbloqueiopcd) {
		this.fecbloqueiopcd = fecbloqueiopcd;
	}

}
