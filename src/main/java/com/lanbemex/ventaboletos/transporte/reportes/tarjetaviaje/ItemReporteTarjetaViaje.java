/*
 * Holds one travel-card report row as a mutable bean: callers fill it through setters and read it
 * back through getters, with no validation and no defaults beyond null. Most accessors just store
 * or return a field. The two exceptions are getDivisionesId and getEmpresasId. When the combined
 * id string was never set, they build a comma-joined pair from the numbered id fields, so what
 * they return depends on which setters ran beforehand. toString reports only five identifying
 * fields. The two list fields keep whatever list reference the caller supplied.
 */
package com.lanbemex.ventaboletos.transporte.reportes.tarjetaviaje;

import java.util.Date;
import java.util.List;

/**
 * Every field is a String or a boxed type, so any field that was never set reads back as null
 * rather than zero or false. No constructor is declared, so instances start empty and are filled
 * one setter at a time.
 */
public class ItemReporteTarjetaViaje {
    /**
     * The text keys cveOrigen and cveDestino are stored separately from the numeric origenId and
     * destinoId further down. Setting one pair leaves the other untouched, and nothing here checks
     * that they match.
     */
    private String cveOrigen;    
    private String cveDestino;  
    /**
     * corridaId is one of the five fields printed by toString, along with cveOrigen, cveDestino,
     * rutaId and fecCorrida.
     */
    private Integer corridaId;    
    /**
     * The three employee name slots and the two guard name slots are independent Strings. No
     * accessor merges or shifts them, so an unfilled slot reads back as null even when a later
     * slot has a value.
     */
    private String nomEmpleado;
    private String nomEmpleado2;
    private String nomEmpleado3;
    private String nomGuardia;
    private String nomGuardia2;
    /**
     * Departure and arrival dates and times are kept as String here, unlike fecCorrida,
     * fecHorSalidaCor and fechaSalidaCorrida, which are Date. Any formatting or parsing of these
     * text values happens outside this class.
     */
    private String fecSalida;
    private String horaSalida;
    private String horaLocal;
    private String horaLlegada;
    private String fecLlegada;
    private String descMarca;
    private String nombEmpresa;
    private String numAutobus;
    /**
     * The seat count is a Short, while the available and reserved seat fields below are Strings.
     * No arithmetic in this class ties them together.
     */
    private Short cantAsientos;
    private String descClase;
    private Integer paradaIdOrigen;
    private Date fecCorrida;
    private String descRuta;
    private String descParadaFinal;
    private Integer diagramaAutobusId;
    /**
     * Holds the caller's list itself, not a copy. Whatever a caller does to that list after
     * calling the setter is seen through the getter too.
     */
    private List<ItemBoletoSubreporteTarjetaViaje> listItemBoleto;
    private String asientosDisponibles;
    private String asientosReservados;
    /**
     * Same ownership as listItemBoleto: the route list reference is stored and returned as given.
     */
    private List<ItemRutaTarjeta> rutaCorrida;
    private Date fecHorTarjetaViaje;
    private String ordenPago;
    private String descPuntoVenta;
    private String divisiones;
    private String empresasOperadores;
    private String divisionAutobus;
    /**
     * rutaId is numeric and numRuta is text. Each has its own accessor pair, and neither is
     * derived from the other.
     */
    private Integer rutaId;
    private String numRuta;
    private Integer empresaId;
    private String nombCiudad;
    private Integer ptoVtaId;
    /**
     * The origin and destination sequence numbers are Short, so they are limited to -32768..32767.
     */
    private Short numSecOrigen;
    private Short numSecDestino;
    /**
     * claseServicio is a Byte, so any value stored here must fit in -128..127.
     */
    private Byte claseServicio;
    private Integer origenId;
    private Integer destinoId;
    private Short marcaId;
    private Date fecHorSalidaCor;
    private String fecSalidaInicio;
    private String nombVia;
    private String despacho;
    private String ciberviaje;
    private String cveParadaFinal;
    private Integer divisionAutobusId;
    /**
     * Combined division id text. While it is null, getDivisionesId builds a value from division1Id
     * and division2Id instead.
     */
    private String divisionesId;
    /**
     * Combined company id text. While it is null, getEmpresasId builds a value from empresa1Id and
     * empresa2Id instead.
     */
    private String empresasId;
    /**
     * The numbered division and company ids matter to the combined getters only while divisionesId
     * or empresasId is null. Once a combined string is set, these four fields no longer affect it.
     */
    private Integer division1Id;
    private Integer empresa1Id;
    private Integer division2Id;
    private Integer empresa2Id;
    private String folioTarjetaViaje;
    private String despachador;
    /**
     * sumKms and totalBoletosVendidos are Integer, but importeBoletos is a String. Any amount
     * formatting is already done before it is stored here.
     */
    private Integer sumKms;
    private Integer totalBoletosVendidos;
    private String importeBoletos;
    private String descTarjetaViaje;
    private String equivalenciaclaseServ;
    private Date fechaSalidaCorrida;
    private String empresaequivalencia;
    private String descNumDocumento;
    private String bajadas;
    private String mensajeInformativo;
    private String prefixo;
    private String prefixoAuxiliar;
    /**
     * descruta and descRuta are two separate fields whose names differ only in letter case. Each
     * has its own getter and setter, so setting one never changes the other.
     */
    private String descruta;
    private String descParadaOrigem;
    private String descParada;
    private String infoTarjetaViaje;
    /**
     * A Boolean, so it has three states: true, false and null when never set. Unboxing the
     * getter's result directly into a boolean throws NullPointerException when it is null.
     */
    private Boolean isViajeInternet;
    private String descAutobus;
    private String nummatricula;
    private String docEmpleado;
    private String fecNascEmpleado;
    private String nacEmpleado;
    /**
     * The second set of document, birth-date and nationality fields follows the same pattern as
     * the first, with the suffix 2.
     */
    private String docEmpleado2;
    private String fecNascEmpleado2;
    private String nacEmpleado2;
    private String sentido;
    private String tipoServico;
    private String codLinha;
    private String cnpj;
    private String inscricaoEstadual;
    private String inscricaoMunicipal;
    private String enderecoEmpresa;

    
    public String getSentido() {
	return sentido;
    }

    
    public void setSentido(String sentido) {
	this.sentido = sentido;
    }

    
    public String getTipoServico() {
	return tipoServico;
    }

    
    public void setTipoServico(String tipoServico) {
	this.tipoServico = tipoServico;
    }

    
    public String getNumRuta() {
	return numRuta;
    }

    
    public void setNumRuta(String numRuta) {
	this.numRuta = numRuta;
    }

    
    public String getDescParada() {
	return descParada;
    }

    
    public void setDescParada(String descParada) {
	this.descParada = descParada;
    }

    public String getMensajeInformativo() {
        return mensajeInformativo;
    }

    public void setMensajeInformativo(String mensajeInformativo) {
        this.mensajeInformativo = mensajeInformativo;
    }

    public String getCveParadaFinal() {
        return cveParadaFinal;
    }

    public void setCveParadaFinal(String cveParadaFinal) {
        this.cveParadaFinal = cveParadaFinal;
    }

    public Integer getDivisionAutobusId() {
        return divisionAutobusId;
    }

    public void setDivisionAutobusId(Integer divisionAutobusId) {
        this.divisionAutobusId = divisionAutobusId;
    }

    public String getDivisionesId() {
        // The fallback applies only when the combined string is null and at least one numbered id
        // is present. With both ids null, the method returns divisionesId, which is null. A
        // non-null divisionesId always wins, even if the numbered ids disagree with it.
        if (this.divisionesId == null && (this.division1Id != null || this.division2Id != null)) {
            // A missing id becomes an empty string rather than the text null, so the comma stays
            // in place and the second id stays second. For example, division1Id = null and
            // division2Id = 7 gives ",7".
            String id1 = this.division1Id == null ? "" : this.division1Id.toString();
            String id2 = this.division2Id == null ? "" : this.division2Id.toString();
            // The derived value always contains exactly one comma. For example, division1Id = 3
            // and division2Id = null gives "3,". The value is rebuilt on every call and never
            // written back, so divisionesId stays null.
            return id1 + "," + id2;
        }
        return divisionesId;
    }

    /**
     * Passing null here brings back the derived fallback from division1Id and division2Id on the
     * next getDivisionesId call.
     */
    public void setDivisionesId(String divisionesId) {
        this.divisionesId = divisionesId;
    }

    public String getEmpresasId() {
        // Works the same way as getDivisionesId, but uses the company fields. The combined string
        // wins when set. When it is null and both numbered ids are null, the result is null.
        if (this.empresasId == null && (this.empresa1Id != null || this.empresa2Id != null)) {
            String id1 = this.empresa1Id == null ? "" : this.empresa1Id.toString();
            String id2 = this.empresa2Id == null ? "" : this.empresa2Id.toString();
            // For example, empresa1Id = 12 and empresa2Id = 40 gives "12,40". With only empresa2Id
            // = 40 set, the result is ",40". The value is recomputed on every call and not stored.
            return id1 + "," + id2;
        }
        return empresasId;
    }

    /**
     * Setting null re-enables the derivation from empresa1Id and empresa2Id. Any non-null value,
     * including an empty string, overrides it.
     */
    public void setEmpresasId(String empresasId) {
        this.empresasId = empresasId;
    }

    public String getNombVia() {
        return nombVia;
    }

    public void setNombVia(String nombVia) {
        this.nombVia = nombVia;
    }

    public Date getFecHorTarjetaViaje() {
        return fecHorTarjetaViaje;
    }

    public void setFecHorTarjetaViaje(Date fecHorTarjetaViaje) {
        this.fecHorTarjetaViaje = fecHorTarjetaViaje;
    }

    /**
     * Returns the stored list reference, or null if setRutaCorrida was never called. Nothing here
     * substitutes an empty list.
     */
    public List<ItemRutaTarjeta> getRutaCorrida() {
        return rutaCorrida;
    }

    public void setRutaCorrida(List<ItemRutaTarjeta> rutaCorrida) {
        this.rutaCorrida = rutaCorrida;
    }

    public String getAsientosDisponibles() {
        return asientosDisponibles;
    }

    public void setAsientosDisponibles(String asientosDisponibles) {
        this.asientosDisponibles = asientosDisponibles;
    }

    public String getAsientosReservados() {
        return asientosReservados;
    }

    public void setAsientosReservados(String asientosReservados) {
        this.asientosReservados = asientosReservados;
    }

    public Integer getDiagramaAutobusId() {
        return diagramaAutobusId;
    }

    public void setDiagramaAutobusId(Integer diagramaAutobusId) {
        this.diagramaAutobusId = diagramaAutobusId;
    }

    public String getDescParadaFinal() {
        return descParadaFinal;
    }

    public void setDescParadaFinal(String descParadaFinal) {
        this.descParadaFinal = descParadaFinal;
    }

    public String getDescRuta() {
        return descRuta;
    }

    public void setDescRuta(String descRuta) {
        this.descRuta = descRuta;
    }

    
    public String getCveOrigen() {
        return cveOrigen;
    }

    
    public void setCveOrigen(String cveOrigen) {
        this.cveOrigen = cveOrigen;
    }

    
    public String getCveDestino() {
        return cveDestino;
    }

    
    public void setCveDestino(String cveDestino) {
        this.cveDestino = cveDestino;
    }

    
    public Integer getCorridaId() {
        return corridaId;
    }

    
    public void setCorridaId(Integer corridaId) {
        this.corridaId = corridaId;
    }

    
    public String getNomEmpleado() {
        return nomEmpleado;
    }

    
    public void setNomEmpleado(String nomEmpleado) {
        this.nomEmpleado = nomEmpleado;
    }

    
    public String getFecSalida() {
        return fecSalida;
    }

    
    public void setFecSalida(String fecSalida) {
        this.fecSalida = fecSalida;
    }

    
    public String getHoraSalida() {
        return horaSalida;
    }

    
    public void setHoraSalida(String horaSalida) {
        this.horaSalida = horaSalida;
    }

    
    public String getHoraLocal() {
        return horaLocal;
    }

   
    public void setHoraLocal(String horaLocal) {
        this.horaLocal = horaLocal;
    }

    
    public String getHoraLlegada() {
        return horaLlegada;
    }

    
    public void setHoraLlegada(String horaLlegada) {
        this.horaLlegada = horaLlegada;
    }

    
    public String getFecLlegada() {
        return fecLlegada;
    }

    
    public void setFecLlegada(String fecLlegada) {
        this.fecLlegada = fecLlegada;
    }

    
    public String getDescMarca() {
        return descMarca;
    }

    
    public void setDescMarca(String descMarca) {
        this.descMarca = descMarca;
    }

    
    public String getNombEmpresa() {
        return nombEmpresa;
    }

    
    public void setNombEmpresa(String nombEmpresa) {
        this.nombEmpresa = nombEmpresa;
    }

    
    public String getNumAutobus() {
        return numAutobus;
    }

    
    public void setNumAutobus(String numAutobus) {
        this.numAutobus = numAutobus;
    }

    
    public Short getCantAsientos() {
        return cantAsientos;
    }

    
    public void setCantAsientos(Short cantAsientos) {
        this.cantAsientos = cantAsientos;
    }

    
    public String getDescClase() {
        return descClase;
    }

    
    public void setDescClase(String descClase) {
        this.descClase = descClase;
    }

    
    public Integer getParadaIdOrigen() {
        return paradaIdOrigen;
    }

    
    public void setParadaIdOrigen(Integer paradaIdOrigen) {
        this.paradaIdOrigen = paradaIdOrigen;
    }

    
    public Date getFecCorrida() {
        return fecCorrida;
    }

    
    public void setFecCorrida(Date fecCorrida) {
        this.fecCorrida = fecCorrida;
    }

    
    /**
     * Returns the same list that was passed to setListItemBoleto, or null when none was set.
     * Callers iterating over it should handle null.
     */
    public List<ItemBoletoSubreporteTarjetaViaje> getListItemBoleto() {
        return listItemBoleto;
    }

    
    public void setListItemBoleto(List<ItemBoletoSubreporteTarjetaViaje> listItemBoleto) {
        this.listItemBoleto = listItemBoleto;
    }

    
    public String getOrdenPago() {
        return ordenPago;
    }

    
    public void setOrdenPago(String ordenPago) {
        this.ordenPago = ordenPago;
    }

    
    public String getDescPuntoVenta() {
        return descPuntoVenta;
    }

    
    public void setDescPuntoVenta(String descPuntoVenta) {
        this.descPuntoVenta = descPuntoVenta;
    }

    
    public String getDivisiones() {
        return divisiones;
    }

    
    public void setDivisiones(String divisiones) {
        this.divisiones = divisiones;
    }

    
    public String getEmpresasOperadores() {
        return empresasOperadores;
    }

    
    public void setEmpresasOperadores(String empresasOperadores) {
        this.empresasOperadores = empresasOperadores;
    }

    
    public String getDivisionAutobus() {
        return divisionAutobus;
    }

    
    public void setDivisionAutobus(String divisionAutobus) {
        this.divisionAutobus = divisionAutobus;
    }

    public String getNombCiudad() {
        return nombCiudad;
    }

    public void setNombCiudad(String nombCiudad) {
        this.nombCiudad = nombCiudad;
    }

    public Integer getPtoVtaId() {
        return ptoVtaId;
    }

    public void setPtoVtaId(Integer ptoVtaId) {
        this.ptoVtaId = ptoVtaId;
    }

    public Integer getRutaId() {
        return rutaId;
    }

    public void setRutaId(Integer rutaId) {
        this.rutaId = rutaId;
    }

    public Integer getEmpresaId() {
        return empresaId;
    }

    public void setEmpresaId(Integer empresaId) {
        this.empresaId = empresaId;
    }

    public Integer getOrigenId() {
        return origenId;
    }

    public void setOrigenId(Integer origenId) {
        this.origenId = origenId;
    }

    public Integer getDestinoId() {
        return destinoId;
    }

    public void setDestinoId(Integer destinoId) {
        this.destinoId = destinoId;
    }

    public Date getFecHorSalidaCor() {
        return fecHorSalidaCor;
    }

    public void setFecHorSalidaCor(Date fecHorSalidaCor) {
        this.fecHorSalidaCor = fecHorSalidaCor;
    }

    public Short getNumSecOrigen() {
        return numSecOrigen;
    }

    public void setNumSecOrigen(Short numSecOrigen) {
        this.numSecOrigen = numSecOrigen;
    }

    public Short getNumSecDestino() {
        return numSecDestino;
    }

    public void setNumSecDestino(Short numSecDestino) {
        this.numSecDestino = numSecDestino;
    }

    /**
     * Unlike the other pairs, the setter comes before the getter here. Both simply store and
     * return the Byte.
     */
    public void setClaseServicio(Byte claseServicio) {
        this.claseServicio = claseServicio;
    }

    public Byte getClaseServicio() {
        return claseServicio;
    }

    public Short getMarcaId() {
        return marcaId;
    }

    public void setMarcaId(Short marcaId) {
        this.marcaId = marcaId;
    }

    public String getDespacho() {
        return despacho;
    }

    public void setDespacho(String despacho) {
        this.despacho = despacho;
    }

    public String getCiberviaje() {
        return ciberviaje;
    }

    public void setCiberviaje(String ciberviaje) {
        this.ciberviaje = ciberviaje;
    }

    public String getFecSalidaInicio() {
        return fecSalidaInicio;
    }

    public void setFecSalidaInicio(String fecSalidaInicio) {
        this.fecSalidaInicio = fecSalidaInicio;
    }

    public Integer getDivision1Id() {
        return division1Id;
    }

    /**
     * Changing division1Id changes what getDivisionesId returns only while divisionesId is still
     * null.
     */
    public void setDivision1Id(Integer division1Id) {
        this.division1Id = division1Id;
    }

    public Integer getEmpresa1Id() {
        return empresa1Id;
    }

    /**
     * Changing empresa1Id changes what getEmpresasId returns only while empresasId is still null.
     */
    public void setEmpresa1Id(Integer empresa1Id) {
        this.empresa1Id = empresa1Id;
    }

    public Integer getDivision2Id() {
        return division2Id;
    }

    /**
     * division2Id supplies the part after the comma in the derived division id string.
     */
    public void setDivision2Id(Integer division2Id) {
        this.division2Id = division2Id;
    }

    public Integer getEmpresa2Id() {
        return empresa2Id;
    }

    /**
     * empresa2Id supplies the part after the comma in the derived company id string.
     */
    public void setEmpresa2Id(Integer empresa2Id) {
        this.empresa2Id = empresa2Id;
    }

    public String getNomEmpleado2() {
        return nomEmpleado2;
    }

    public void setNomEmpleado2(String nomEmpleado2) {
        this.nomEmpleado2 = nomEmpleado2;
    }

    public String getNomEmpleado3() {
        return nomEmpleado3;
    }

    public void setNomEmpleado3(String nomEmpleado3) {
        this.nomEmpleado3 = nomEmpleado3;
    }

    public String getNomGuardia() {
        return nomGuardia;
    }

    public void setNomGuardia(String nomGuardia) {
        this.nomGuardia = nomGuardia;
    }

    public String getNomGuardia2() {
        return nomGuardia2;
    }

    public void setNomGuardia2(String nomGuardia2) {
        this.nomGuardia2 = nomGuardia2;
    }

    public String getFolioTarjetaViaje() {
        return folioTarjetaViaje;
    }

    public void setFolioTarjetaViaje(String folioTarjetaViaje) {
        this.folioTarjetaViaje = folioTarjetaViaje;
    }

    public String getDespachador() {
        return despachador;
    }

    public void setDespachador(String despachador) {
        this.despachador = despachador;
    }

    public Integer getSumKms() {
        return sumKms;
    }

    public void setSumKms(Integer sumKms) {
        this.sumKms = sumKms;
    }

    public String getBajadas() {
        return bajadas;
    }

    public void setBajadas(String bajadas) {
        this.bajadas = bajadas;
    }

    public Integer getTotalBoletosVendidos() {
        return totalBoletosVendidos;
    }

    public void setTotalBoletosVendidos(Integer totalBoletosVendidos) {
        this.totalBoletosVendidos = totalBoletosVendidos;
    }

    public String getImporteBoletos() {
        return importeBoletos;
    }

    public void setImporteBoletos(String importeBoletos) {
        this.importeBoletos = importeBoletos;
    }

    public String getDescTarjetaViaje() {
        return descTarjetaViaje;
    }

    public void setDescTarjetaViaje(String descTarjetaViaje) {
        this.descTarjetaViaje = descTarjetaViaje;
    }

    public String getEquivalenciaclaseServ() {
        return equivalenciaclaseServ;
    }

    public void setEquivalenciaclaseServ(String equivalenciaclaseServ) {
        this.equivalenciaclaseServ = equivalenciaclaseServ;
    }

    public Date getFechaSalidaCorrida() {
        return fechaSalidaCorrida;
    }

    public void setFechaSalidaCorrida(Date fechaSalidaCorrida) {
        this.fechaSalidaCorrida = fechaSalidaCorrida;
    }

    public String getEmpresaequivalencia() {
        return empresaequivalencia;
    }

    public void setEmpresaequivalencia(String empresaequivalencia) {
        this.empresaequivalencia = empresaequivalencia;
    }
    
    public String getDescNumDocumento() {
        return descNumDocumento;
    }

    public void setDescNumDocumento(String descNumDocumento) {
        this.descNumDocumento = descNumDocumento;
    }

    public String getPrefixo() {
        return prefixo;
    }

    public void setPrefixo(String prefixo) {
        this.prefixo = prefixo;
    }

    public String getPrefixoAuxiliar() {
        return prefixoAuxiliar;
    }

    public void setPrefixoAuxiliar(String prefixoAuxiliar) {
        this.prefixoAuxiliar = prefixoAuxiliar;
    }

    public String getDescruta() {
        return descruta;
    }

    public void setDescruta(String descruta) {
        this.descruta = descruta;
    }

    public String getDescParadaOrigem() {
        return descParadaOrigem;
    }

    public void setDescParadaOrigem(String descParadaOrigem) {
        this.descParadaOrigem = descParadaOrigem;
    }

    public String getInfoTarjetaViaje() {
        return infoTarjetaViaje;
    }

    public void setInfoTarjetaViaje(String infoTarjetaViaje) {
        this.infoTarjetaViaje = infoTarjetaViaje;
    }

    /**
     * The getter keeps the Boolean wrapper and the "get" prefix, so bean tools that look for an
     * "is" accessor for a primitive boolean will not pair it with this field.
     */
    public Boolean getIsViajeInternet() {
        return isViajeInternet;
    }

    public void setIsViajeInternet(Boolean isViajeInternet) {
        this.isViajeInternet = isViajeInternet;
    }

    public String getDescAutobus() {
        return descAutobus;
    }

    public void setDescAutobus(String descAutobus) {
        this.descAutobus = descAutobus;
    }

    public String getNummatricula() {
        return nummatricula;
    }

    public void setNummatricula(String nummatricula) {
        this.nummatricula = nummatricula;
    }

    public String getDocEmpleado() {
        return docEmpleado;
    }

    public void setDocEmpleado(String docEmpleado) {
        this.docEmpleado = docEmpleado;
    }

    public String getFecNascEmpleado() {
        return fecNascEmpleado;
    }

    public void setFecNascEmpleado(String fecNascEmpleado) {
        this.fecNascEmpleado = fecNascEmpleado;
    }

    public String getNacEmpleado() {
        return nacEmpleado;
    }

    public void setNacEmpleado(String nacEmpleado) {
        this.nacEmpleado = nacEmpleado;
    }

    public String getDocEmpleado2() {
        return docEmpleado2;
    }

    public void setDocEmpleado2(String docEmpleado2) {
        this.docEmpleado2 = docEmpleado2;
    }

    public String getFecNascEmpleado2() {
        return fecNascEmpleado2;
    }

    public void setFecNascEmpleado2(String fecNascEmpleado2) {
        this.fecNascEmpleado2 = fecNascEmpleado2;
    }

    public String getNacEmpleado2() {
        return nacEmpleado2;
    }

    public void setNacEmpleado2(String nacEmpleado2) {
        this.nacEmpleado2 = nacEmpleado2;
    }


    public String getCodLinha() {
        return codLinha;
    }


    public void setCodLinha(String codLinha) {
        this.codLinha = codLinha;
    }


    public String getCnpj() {
        return cnpj;
    }


    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }


    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }


    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }


    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }


    public void setInscricaoMunicipal(String inscricaoMunicipal) {
        this.inscricaoMunicipal = inscricaoMunicipal;
    }


    public String getEnderecoEmpresa() {
        return enderecoEmpresa;
    }


    public void setEnderecoEmpresa(String enderecoEmpresa) {
        this.enderecoEmpresa = enderecoEmpresa;
    }


    /**
     * Reports only cveOrigen, cveDestino, corridaId, rutaId and fecCorrida. Every other field is
     * left out, so two items that differ only in other fields print the same.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The first entry has no leading space and each later entry starts with one. The result
        // looks like "[cveOrigen]=A1 [cveDestino]=null [corridaId]=5 ...", with absent values
        // shown as the text null.
        sb.append("[cveOrigen]=" + (cveOrigen != null ? cveOrigen : "null"));
        sb.append(" [cveDestino]=" + (cveDestino != null ? cveDestino : "null"));
        sb.append(" [corridaId]=" + (corridaId != null ? corridaId : "null"));
        sb.append(" [rutaId]=" + (rutaId != null ? rutaId : "null"));
        // fecCorrida is printed with Date.toString, which uses the JVM default time zone. The same
        // item can therefore print differently on machines with different time zone settings.
        sb.append(" [fecCorrida]=" + (fecCorrida != null ? fecCorrida.toString() : "null"));

        return sb.toString();
    }

}
