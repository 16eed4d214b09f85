/*
 * Mutable holder for one corrida row: service, route, origin and destination, bus diagram and seat
 * limits, companies, crew, segment and sales counts. Four chained or parallel constructors fill
 * growing subsets of the fields, and the rest come in through setters. Every constructor fills the
 * bus diagram and seat fields from the primary argument and uses the matching Rol argument only
 * when the primary one is null. Identity is narrow: equals and hashCode look only at corridaId,
 * fecCorrida, origenTramoId and destinoTramoId. setTemp keeps only strings that parse as an int,
 * and getPorcentagemOcupacao reports 0 for an unset value.
 */
package com.lanbemex.ventaboletos.transporte.gestioncorridas;

import java.util.Date;

/**
 * Two instances that differ in crew, seats or sales counts still compare equal if their four
 * identity fields match, so a hashed collection keeps just one of them.
 */
public class ItemAjustarCorridas {
	/**
	 * First of the four identity fields shared by equals and hashCode; changing it through the
	 * setter while the item sits in a HashSet or HashMap key leaves it unreachable there.
	 */
	private Integer corridaId;
	private Byte tipoServicioId;
	private String descServicio;
	private Byte claseServicioId;
	private String descClaseServicio;
	private Short marcaId;
	private String descMarca;
	private Integer rutaId;
	private String indEstatusCorrida;
	private Integer origenId;
	private String descOrigen;
	private Integer destinoId;
	private String descDestino;
	/**
	 * Identity field; Date.equals compares the exact millisecond, so two items on the same day but
	 * at different times are not equal.
	 */
	private Date fecCorrida;
	/**
	 * This field and the three after it are filled by the constructors with a per-field fallback
	 * to the Rol arguments; their setters store values as given with no fallback.
	 */
	private String descDiagramaAutobus;
	private Integer diagramaAutobusId;
	private Short cantAsientos;
	private Integer maxParados;
	private String nombEmpresaCorrida;
	private String nombEmpresaIngreso;
	private Date fecHorSalida;
	/**
	 * cedidos and bloqueados are Long while cantVendidos is Integer, so code summing these counts
	 * must handle mixed wrapper types and nulls.
	 */
	private Long cedidos;
	private Long bloqueados;
	private String indTipoVenta;
	private String numAutobus;
	private Date fecHorTarjeta;
	private Date fecHorLlegada;
	private String plataforma;
	/**
	 * No constructor sets fecLlegada, fecHorLlegada, kmViaje or any of the cantVendidos and
	 * cantReservados counts; they stay null until a setter is called.
	 */
	private Date fecLlegada;
	private String descruta;
	private String numruta;
	private Integer cantVendidos;
	private Long cantReservados;
	private Long cantVendidosAge;
	private Long cantVendidosEmb;
	private Float kmViaje;
	private Integer autobusId;
	private Integer empresaCorridaId;
	private Integer roloperativoId;
	private Integer zonaId;
	/**
	 * Crew ids, second-crew names and the cve keys are set only by the second and later
	 * constructors; the shortest full constructor leaves them null.
	 */
	private Integer conductorId;
	private Integer conductorId2;
	private Integer guardiaId;
	private Integer guardiaId2;
	private String conductorNombre;
	private String conductorNombrePaterno;
	private String conductor2Nombre;
	private String conductor2NombrePaterno;
	private String guardiaNombre;
	private String guardiaNombrePaterno;
	private String guardia2Nombre;
	private String guardia2NombrePaterno;
	private String cveGuardia;
	private String cveGuardia2;
	private String cveConductor;
	private String cveConductor2;
	/**
	 * origenTramoId and destinoTramoId are identity fields; the matching descriptions and
	 * fecHorSalidaTramoOrigen are not compared.
	 */
	private Integer origenTramoId;
	private String descTramoOrigen;
	private Date fecHorSalidaTramoOrigen;
	private Integer destinoTramoId;
	private String descTramoDestino;
	/**
	 * Holds either null or a string that Integer.valueOf accepted; setTemp enforces this.
	 */
	private String temp;
	private String infoCorrida;
	/**
	 * Starts false, but the last constructor and the setter both accept null and overwrite it, so
	 * the getter can return null.
	 */
	private Boolean indRutaInternacional = false; 
	private Integer cantCheckin;
	private Integer cantPassageirosEmbarcadados;
	/**
	 * Filled from the second argument of every multi-argument constructor; it takes no part in
	 * equality or hashing.
	 */
	private Integer corrida2Id;
	/**
	 * Stored as given, null included; only the getter maps null to 0.
	 */
	private Integer porcentagemOcupacao;
	
	/**
	 * Every field stays null except indRutaInternacional, which starts false; values come only
	 * through setters, and two such instances compare equal because all four identity fields are
	 * null.
	 */
	public ItemAjustarCorridas() {

	}
	
	
	/**
	 * Argument order does not follow field order: for example numruta comes before descruta, and
	 * nombEmpresaIngreso after fecHorSalida. Since many neighbouring parameters are Strings or
	 * Integers, swapped arguments still compile and silently land in the wrong field. This form
	 * leaves crew ids, second-crew names, cve keys and infoCorrida null.
	 */
	public ItemAjustarCorridas(Integer corridaId, Integer corrida2Id,Byte tipoServicioId, String descServicio,
			Byte claseServicioId, String descClaseServicio, Short marcaId, String descMarca, Integer rutaId,
			String indEstatusCorrida, Integer origenId, String descOrigen, Integer destinoId, String descDestino,
			Date fecCorrida, Integer diagramaAutobusId, String descDiagramaAutobus, Short cantAsientos,
			Integer maxParados, Integer diagramaAutobusIdRol, String descDiagramaAutobusRol, Short cantAsientosRol,
			Integer maxParadosRol, String empresaCorrida, Date fecHorSalida, String nombEmpresaIngreso,
			Long cedidos, Long bloqueados, String indTipoVenta, String numAutobus, Date fecHorTarjeta,
			String numruta, String descruta, Integer autobusId, Integer empresaCorridaId, Integer roloperativoId,
			Integer zonaId, String conductorNombre, String conductorNombrePaterno, String guardiaNombre,
			String guardiaNombrePaterno, Integer origenTramoId, String descTramoOrigen, Integer destinoTramoId,
			String descTramoDestino, Date fecHorSalidaTramoOrigen, String plataforma) {
		super();
		this.corridaId = corridaId;
		this.tipoServicioId = tipoServicioId;
		this.descServicio = descServicio;
		this.claseServicioId = claseServicioId;
		this.descClaseServicio = descClaseServicio;
		this.marcaId = marcaId;
		this.descMarca = descMarca;
		this.rutaId = rutaId;
		this.indEstatusCorrida = indEstatusCorrida;
		this.origenId = origenId;
		this.descOrigen = descOrigen;
		this.destinoId = destinoId;
		this.descDestino = descDestino;
		this.fecCorrida = fecCorrida;
		// Each of the four diagram fields falls back on its own: with diagramaAutobusId null and
		// diagramaAutobusIdRol 12 the result is 12, with diagramaAutobusId 5 it stays 5 whatever
		// the Rol value is, and with both null it stays null. A row can therefore mix values, such
		// as cantAsientos from the primary argument and maxParados from the Rol argument.
		this.diagramaAutobusId = diagramaAutobusId == null ? diagramaAutobusIdRol : diagramaAutobusId;
		this.descDiagramaAutobus = descDiagramaAutobus == null ? descDiagramaAutobusRol : descDiagramaAutobus;
		this.cantAsientos = cantAsientos == null ? cantAsientosRol : cantAsientos;
		this.maxParados = maxParados == null ? maxParadosRol : maxParados;
		// The parameter named empresaCorrida is stored in nombEmpresaCorrida; no field is called
		// empresaCorrida.
		this.nombEmpresaCorrida = empresaCorrida;
		this.fecHorSalida = fecHorSalida;
		this.cedidos = cedidos;
		this.bloqueados = bloqueados;
		this.nombEmpresaIngreso = nombEmpresaIngreso;
		this.indTipoVenta = indTipoVenta;
		this.numAutobus = numAutobus;
		this.fecHorTarjeta = fecHorTarjeta;
		this.descruta = descruta;
		this.numruta = numruta;
		this.autobusId = autobusId;
		this.empresaCorridaId = empresaCorridaId;
		this.roloperativoId = roloperativoId;
		this.zonaId = zonaId;
		this.conductorNombre = conductorNombre;
		this.conductorNombrePaterno = conductorNombrePaterno;
		this.guardiaNombre = guardiaNombre;
		this.guardiaNombrePaterno = guardiaNombrePaterno;
		this.origenTramoId = origenTramoId;
		this.descTramoOrigen = descTramoOrigen;
		this.destinoTramoId = destinoTramoId;
		this.descTramoDestino = descTramoDestino;
		this.fecHorSalidaTramoOrigen = fecHorSalidaTramoOrigen;
		this.plataforma = plataforma;
		this.corrida2Id = corrida2Id;
	}

	/**
	 * Same body as the shorter constructor plus crew ids, second-crew names and cve keys. It
	 * copies instead of delegating, so a change to the diagram fallback has to be repeated in each
	 * of the first three constructors.
	 */
	public ItemAjustarCorridas(Integer corridaId, Integer corrida2Id,Byte tipoServicioId, String descServicio,
			Byte claseServicioId, String descClaseServicio, Short marcaId, String descMarca, Integer rutaId,
			String indEstatusCorrida, Integer origenId, String descOrigen, Integer destinoId, String descDestino,
			Date fecCorrida, Integer diagramaAutobusId, String descDiagramaAutobus, Short cantAsientos,
			Integer maxParados, Integer diagramaAutobusIdRol, String descDiagramaAutobusRol, Short cantAsientosRol,
			Integer maxParadosRol, String empresaCorrida, Date fecHorSalida, String nombEmpresaIngreso,
			Long cedidos, Long bloqueados, String indTipoVenta, String numAutobus, Date fecHorTarjeta,
			String numruta, String descruta, Integer autobusId, Integer empresaCorridaId, Integer roloperativoId,
			Integer zonaId, String conductorNombre, String conductorNombrePaterno, String guardiaNombre,
			String guardiaNombrePaterno, Integer origenTramoId, String descTramoOrigen, Integer destinoTramoId,
			String descTramoDestino, Date fecHorSalidaTramoOrigen, String plataforma, Integer conductorId,
			Integer conductorId2, Integer guardiaId, Integer guardiaId2, String conductor2Nombre,
			String conductor2NombrePaterno, String guardia2Nombre, String guardia2NombrePaterno, String cveGuardia,
			String cveGuardia2, String cveConductor, String cveConductor2) {
		super();
		this.corridaId = corridaId;
		this.tipoServicioId = tipoServicioId;
		this.descServicio = descServicio;
		this.claseServicioId = claseServicioId;
		this.descClaseServicio = descClaseServicio;
		this.marcaId = marcaId;
		this.descMarca = descMarca;
		this.rutaId = rutaId;
		this.indEstatusCorrida = indEstatusCorrida;
		this.origenId = origenId;
		this.descOrigen = descOrigen;
		this.destinoId = destinoId;
		this.descDestino = descDestino;
		this.fecCorrida = fecCorrida;
		// Same per-field Rol fallback as in the shorter constructor; both copies must stay in
		// step.
		this.diagramaAutobusId = diagramaAutobusId == null ? diagramaAutobusIdRol : diagramaAutobusId;
		this.descDiagramaAutobus = descDiagramaAutobus == null ? descDiagramaAutobusRol : descDiagramaAutobus;
		this.cantAsientos = cantAsientos == null ? cantAsientosRol : cantAsientos;
		this.maxParados = maxParados == null ? maxParadosRol : maxParados;
		this.nombEmpresaCorrida = empresaCorrida;
		this.fecHorSalida = fecHorSalida;
		this.cedidos = cedidos;
		this.bloqueados = bloqueados;
		this.nombEmpresaIngreso = nombEmpresaIngreso;
		this.indTipoVenta = indTipoVenta;
		this.numAutobus = numAutobus;
		this.fecHorTarjeta = fecHorTarjeta;
		this.descruta = descruta;
		this.numruta = numruta;
		this.autobusId = autobusId;
		this.empresaCorridaId = empresaCorridaId;
		this.roloperativoId = roloperativoId;
		this.zonaId = zonaId;
		this.conductorNombre = conductorNombre;
		this.conductorNombrePaterno = conductorNombrePaterno;
		this.guardiaNombre = guardiaNombre;
		this.guardiaNombrePaterno = guardiaNombrePaterno;
		this.origenTramoId = origenTramoId;
		this.descTramoOrigen = descTramoOrigen;
		this.destinoTramoId = destinoTramoId;
		this.descTramoDestino = descTramoDestino;
		this.fecHorSalidaTramoOrigen = fecHorSalidaTramoOrigen;
		this.plataforma = plataforma;
		// New assignments begin here; everything above matches the shorter constructor line for
		// line.
		this.conductorId = conductorId;
		this.conductorId2 = conductorId2;
		this.guardiaId = guardiaId;
		this.guardiaId2 = guardiaId2;
		this.conductor2Nombre = conductor2Nombre;
		this.conductor2NombrePaterno = conductor2NombrePaterno;
		this.guardia2Nombre = guardia2Nombre;
		this.guardia2NombrePaterno = guardia2NombrePaterno;
		// The cve parameters arrive as guard, guard2, conductor, conductor2. The assignments here
		// use a different order, which has no effect, but callers must follow the parameter order.
		this.cveConductor = cveConductor;
		this.cveConductor2 = cveConductor2;
		this.cveGuardia = cveGuardia;
		this.cveGuardia2 = cveGuardia2;
		this.corrida2Id = corrida2Id;
	}
	
	/**
	 * Extends the previous constructor with infoCorrida and again repeats the whole body, diagram
	 * fallback included, instead of calling it.
	 */
	public ItemAjustarCorridas(Integer corridaId, Integer corrida2Id,Byte tipoServicioId, String descServicio,
			Byte claseServicioId, String descClaseServicio, Short marcaId, String descMarca, Integer rutaId,
			String indEstatusCorrida, Integer origenId, String descOrigen, Integer destinoId, String descDestino,
			Date fecCorrida, Integer diagramaAutobusId, String descDiagramaAutobus, Short cantAsientos,
			Integer maxParados, Integer diagramaAutobusIdRol, String descDiagramaAutobusRol, Short cantAsientosRol,
			Integer maxParadosRol, String empresaCorrida, Date fecHorSalida, String nombEmpresaIngreso,
			Long cedidos, Long bloqueados, String indTipoVenta, String numAutobus, Date fecHorTarjeta,
			String numruta, String descruta, Integer autobusId, Integer empresaCorridaId, Integer roloperativoId,
			Integer zonaId, String conductorNombre, String conductorNombrePaterno, String guardiaNombre,
			String guardiaNombrePaterno, Integer origenTramoId, String descTramoOrigen, Integer destinoTramoId,
			String descTramoDestino, Date fecHorSalidaTramoOrigen, String plataforma, Integer conductorId,
			Integer conductorId2, Integer guardiaId, Integer guardiaId2, String conductor2Nombre,
			String conductor2NombrePaterno, String guardia2Nombre, String guardia2NombrePaterno, String cveGuardia,
			String cveGuardia2, String cveConductor, String cveConductor2, String infoCorrida) {
		super();
		this.corridaId = corridaId;
		this.tipoServicioId = tipoServicioId;
		this.descServicio = descServicio;
		this.claseServicioId = claseServicioId;
		this.descClaseServicio = descClaseServicio;
		this.marcaId = marcaId;
		this.descMarca = descMarca;
		this.rutaId = rutaId;
		this.indEstatusCorrida = indEstatusCorrida;
		this.origenId = origenId;
		this.descOrigen = descOrigen;
		this.destinoId = destinoId;
		this.descDestino = descDestino;
		this.fecCorrida = fecCorrida;
		// Third copy of the Rol fallback; it has to match the other two constructors.
		this.diagramaAutobusId = diagramaAutobusId == null ? diagramaAutobusIdRol : diagramaAutobusId;
		this.descDiagramaAutobus = descDiagramaAutobus == null ? descDiagramaAutobusRol : descDiagramaAutobus;
		this.cantAsientos = cantAsientos == null ? cantAsientosRol : cantAsientos;
		this.maxParados = maxParados == null ? maxParadosRol : maxParados;
		this.nombEmpresaCorrida = empresaCorrida;
		this.fecHorSalida = fecHorSalida;
		this.cedidos = cedidos;
		this.bloqueados = bloqueados;
		this.nombEmpresaIngreso = nombEmpresaIngreso;
		this.indTipoVenta = indTipoVenta;
		this.numAutobus = numAutobus;
		this.fecHorTarjeta = fecHorTarjeta;
		this.descruta = descruta;
		this.numruta = numruta;
		this.autobusId = autobusId;
		this.empresaCorridaId = empresaCorridaId;
		this.roloperativoId = roloperativoId;
		this.zonaId = zonaId;
		this.conductorNombre = conductorNombre;
		this.conductorNombrePaterno = conductorNombrePaterno;
		this.guardiaNombre = guardiaNombre;
		this.guardiaNombrePaterno = guardiaNombrePaterno;
		this.origenTramoId = origenTramoId;
		this.descTramoOrigen = descTramoOrigen;
		this.destinoTramoId = destinoTramoId;
		this.descTramoDestino = descTramoDestino;
		this.fecHorSalidaTramoOrigen = fecHorSalidaTramoOrigen;
		this.plataforma = plataforma;
		this.conductorId = conductorId;
		this.conductorId2 = conductorId2;
		this.guardiaId = guardiaId;
		this.guardiaId2 = guardiaId2;
		this.conductor2Nombre = conductor2Nombre;
		this.conductor2NombrePaterno = conductor2NombrePaterno;
		this.guardia2Nombre = guardia2Nombre;
		this.guardia2NombrePaterno = guardia2NombrePaterno;
		this.cveConductor = cveConductor;
		this.cveConductor2 = cveConductor2;
		this.cveGuardia = cveGuardia;
		this.cveGuardia2 = cveGuardia2;
		// infoCorrida is the only field this constructor sets beyond the previous one; it is
		// stored as given, null included.
		this.infoCorrida = infoCorrida;
		this.corrida2Id = corrida2Id;
	}
	
	/**
	 * Builds on the infoCorrida constructor and then sets indRutaInternacional, so it gets the
	 * diagram fallback without copying it.
	 */
	public ItemAjustarCorridas(Integer corridaId, Integer corrida2Id,Byte tipoServicioId, String descServicio,
			Byte claseServicioId, String descClaseServicio, Short marcaId, String descMarca, Integer rutaId,
			String indEstatusCorrida, Integer origenId, String descOrigen, Integer destinoId, String descDestino,
			Date fecCorrida, Integer diagramaAutobusId, String descDiagramaAutobus, Short cantAsientos,
			Integer maxParados, Integer diagramaAutobusIdRol, String descDiagramaAutobusRol, Short cantAsientosRol,
			Integer maxParadosRol, String empresaCorrida, Date fecHorSalida, String nombEmpresaIngreso,
			Long cedidos, Long bloqueados, String indTipoVenta, String numAutobus, Date fecHorTarjeta,
			String numruta, String descruta, Integer autobusId, Integer empresaCorridaId, Integer roloperativoId,
			Integer zonaId, String conductorNombre, String conductorNombrePaterno, String guardiaNombre,
			String guardiaNombrePaterno, Integer origenTramoId, String descTramoOrigen, Integer destinoTramoId,
			String descTramoDestino, Date fecHorSalidaTramoOrigen, String plataforma, Integer conductorId,
			Integer conductorId2, Integer guardiaId, Integer guardiaId2, String conductor2Nombre,
			String conductor2NombrePaterno, String guardia2Nombre, String guardia2NombrePaterno, String cveGuardia,
			String cveGuardia2, String cveConductor, String cveConductor2, String infoCorrida,Boolean indRutaInternacional) {
		// Delegation must be the first statement, so every field except indRutaInternacional is
		// filled by the called constructor before the line below runs.
		this(corridaId,corrida2Id,tipoServicioId, descServicio,
		 claseServicioId, descClaseServicio, marcaId, descMarca, rutaId,
		 indEstatusCorrida, origenId, descOrigen, destinoId, descDestino,
		 fecCorrida, diagramaAutobusId, descDiagramaAutobus, cantAsientos,
		 maxParados, diagramaAutobusIdRol, descDiagramaAutobusRol, cantAsientosRol,
		 maxParadosRol, empresaCorrida, fecHorSalida, nombEmpresaIngreso,
		 cedidos, bloqueados, indTipoVenta, numAutobus, fecHorTarjeta,
		 numruta, descruta, autobusId, empresaCorridaId, roloperativoId,
		 zonaId, conductorNombre, conductorNombrePaterno, guardiaNombre,
		 guardiaNombrePaterno, origenTramoId, descTramoOrigen, destinoTramoId,
		 descTramoDestino, fecHorSalidaTramoOrigen, plataforma, conductorId,
		 conductorId2, guardiaId, guardiaId2, conductor2Nombre,
		 conductor2NombrePaterno, guardia2Nombre, guardia2NombrePaterno, cveGuardia,
		 cveGuardia2, cveConductor, cveConductor2, infoCorrida);
		// Overrides the field initializer's false; passing null leaves indRutaInternacional null
		// rather than false.
		this.indRutaInternacional = indRutaInternacional;
	}
	
	public Date getFecHorTarjeta() {
		return fecHorTarjeta;
	}
	public void setFecHorTarjeta(Date fecHorTarjeta) {
		this.fecHorTarjeta = fecHorTarjeta;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public Byte getTipoServicioId() {
		return tipoServicioId;
	}
	public void setTipoServicioId(Byte tipoServicioId) {
		this.tipoServicioId = tipoServicioId;
	}
	public String getDescServicio() {
		return descServicio;
	}
	public void setDescServicio(String descServicio) {
		this.descServicio = descServicio;
	}
	public Byte getClaseServicioId() {
		return claseServicioId;
	}
	public void setClaseServicioId(Byte claseServicioId) {
		this.claseServicioId = claseServicioId;
	}
	public String getDescClaseServicio() {
		return descClaseServicio;
	}
	public void setDescClaseServicio(String descClaseServicio) {
		this.descClaseServicio = descClaseServicio;
	}
	public Short getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(Short marcaId) {
		this.marcaId = marcaId;
	}
	public String getDescMarca() {
		return descMarca;
	}
	public void setDescMarca(String descMarca) {
		this.descMarca = descMarca;
	}
	public Integer getRutaId() {
		return rutaId;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	public String getIndEstatusCorrida() {
		return indEstatusCorrida;
	}
	public void setIndEstatusCorrida(String indEstatusCorrida) {
		this.indEstatusCorrida = indEstatusCorrida;
	}
	public Integer getOrigenId() {
		return origenId;
	}
	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}
	public String getDescOrigen() {
		return descOrigen;
	}
	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}
	public Integer getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}
	public String getDescDestino() {
		return descDestino;
	}
	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}
	
	public Date getFecCorrida() {
		return fecCorrida;
	}
	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}
	/**
	 * Returns the value chosen at construction, which may be the Rol fallback, or whatever
	 * setCantAsientos last stored.
	 */
	public Short getCantAsientos() {
		return cantAsientos;
	}
	/**
	 * No Rol fallback here: a null argument clears the seat count.
	 */
	public void setCantAsientos(Short cantAsientos) {
		this.cantAsientos = cantAsientos;
	}
	/**
	 * Like cantAsientos, this may hold the maxParadosRol value chosen at construction.
	 */
	public Integer getMaxParados() {
		return maxParados;
	}
	public void setMaxParados(Integer maxParados) {
		this.maxParados = maxParados;
	}
	/**
	 * Returns null or a string that parsed as an int; the parsed number itself is not kept.
	 */
	public String getTemp() {
		return temp;
	}
	/**
	 * Validation by parse: "42" and "-5" are kept as given, while "4a", " 42" with a space,
	 * "2147483648" (past int range) and null all make Integer.valueOf throw, so null is stored.
	 */
	public void setTemp(String temp) {
		try {
			// The result is discarded; the call only checks that the string parses.
			Integer.valueOf(temp);
		} catch(Exception ex ) {
			// Catching Exception covers NumberFormatException, which Integer.valueOf also throws
			// for a null argument, so null input ends up stored as null.
			temp = null;
		}
		
		this.temp = temp;
	}
	
	/**
	 * @return the nombEmpresaCorrida
	 */
	public String getNombEmpresaCorrida() {
		return nombEmpresaCorrida;
	}
	/**
	 * @param nombEmpresaCorrida the nombEmpresaCorrida to set
	 */
	public void setNombEmpresaCorrida(String nombEmpresaCorrida) {
		this.nombEmpresaCorrida = nombEmpresaCorrida;
	}
	/**
	 * @return the fecHorSalida
	 */
	public Date getFecHorSalida() {
		return fecHorSalida;
	}
	/**
	 * @param fecHorSalida the fecHorSalida to set
	 */
	public void setFecHorSalida(Date fecHorSalida) {
		this.fecHorSalida = fecHorSalida;
	}
	/**
	 * @return the kmViaje
	 */
	public Float getKmViaje() {
		return kmViaje;
	}
	/**
	 * @param kmViaje the kmViaje to set
	 */
	public void setKmViaje(Float kmViaje) {
		this.kmViaje = kmViaje;
	}
	/**
	 * @return the fecHorLlegada
	 */
	public Date getFecHorLlegada() {
		return fecHorLlegada;
	}
	/**
	 * @param fecHorLlegada the fecHorLlegada to set
	 */
	public void setFecHorLlegada(Date fecHorLlegada) {
		this.fecHorLlegada = fecHorLlegada;
	}
	/**
	 * @return the cedidos
	 */
	public Long getCedidos() {
		return cedidos;
	}
	/**
	 * @param cedidos the cedidos to set
	 */
	public void setCedidos(Long cedidos) {
		this.cedidos = cedidos;
	}
	/**
	 * @return the bloqueados
	 */
	public Long getBloqueados() {
		return bloqueados;
	}
	/**
	 * @param bloqueados the bloqueados to set
	 */
	public void setBloqueados(Long bloqueados) {
		this.bloqueados = bloqueados;
	}
	/**
	 * May hold descDiagramaAutobusRol if the constructor argument was null.
	 */
	public String getDescDiagramaAutobus() {
		return descDiagramaAutobus;
	}
	public void setDescDiagramaAutobus(String descDiagramaAutobus) {
		this.descDiagramaAutobus = descDiagramaAutobus;
	}
	public String getNombEmpresaIngreso() {
		return nombEmpresaIngreso;
	}
	public void setNombEmpresaIngreso(String nombEmpresaIngreso) {
		this.nombEmpresaIngreso = nombEmpresaIngreso;
	}
	/**
	 * May hold diagramaAutobusIdRol if the constructor argument was null; the setter below applies
	 * no fallback.
	 */
	public Integer getDiagramaAutobusId() {
		return diagramaAutobusId;
	}
	public void setDiagramaAutobusId(Integer diagramaAutobusId) {
		this.diagramaAutobusId = diagramaAutobusId;
	}
	public Date getFecLlegada() {
		return fecLlegada;
	}
	public void setFecLlegada(Date fecLlegada) {
		this.fecLlegada = fecLlegada;
	}
	public String getIndTipoVenta() {
		return indTipoVenta;
	}
	public void setIndTipoVenta(String indTipoVenta) {
		this.indTipoVenta = indTipoVenta;
	}
	public String getNumAutobus() {
		return numAutobus;
	}
	public void setNumAutobus(String numAutobus) {
		this.numAutobus = numAutobus;
	}
	public String getPlataforma() {
		return plataforma;
	}
	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}
	public String getDescruta() {
		return descruta;
	}
	public void setDescruta(String descruta) {
		this.descruta = descruta;
	}
	public String getNumruta() {
		return numruta;
	}
	public void setNumruta(String numruta) {
		this.numruta = numruta;
	}
	/**
	 * Never set by a constructor, so it is null until setCantVendidos runs.
	 */
	public Integer getCantVendidos() {
		return cantVendidos;
	}
	public void setCantVendidos(Integer cantVendidos) {
		this.cantVendidos = cantVendidos;
	}
	public Long getCantReservados() {
		return cantReservados;
	}
	public void setCantReservados(Long cantReservados) {
		this.cantReservados = cantReservados;
	}


	/**
	 * @return the autobusId
	 */
	public Integer getAutobusId() {
		return autobusId;
	}


	/**
	 * @return the cantVendidosAge
	 */
	public Long getCantVendidosAge() {
		return cantVendidosAge;
	}


	/**
	 * @param cantVendidosAge the cantVendidosAge to set
	 */
	public void setCantVendidosAge(Long cantVendidosAge) {
		this.cantVendidosAge = cantVendidosAge;
	}


	/**
	 * @return the cantVendidosEmb
	 */
	public Long getCantVendidosEmb() {
		return cantVendidosEmb;
	}


	/**
	 * @param cantVendidosEmb the cantVendidosEmb to set
	 */
	public void setCantVendidosEmb(Long cantVendidosEmb) {
		this.cantVendidosEmb = cantVendidosEmb;
	}


	/**
	 * @param autobusId the autobusId to set
	 */
	public void setAutobusId(Integer autobusId) {
		this.autobusId = autobusId;
	}


	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}


	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}


	public Integer getRoloperativoId() {
		return roloperativoId;
	}


	public void setRoloperativoId(Integer roloperativoId) {
		this.roloperativoId = roloperativoId;
	}


	public Integer getZonaId() {
		return zonaId;
	}


	public void setZonaId(Integer zonaId) {
		this.zonaId = zonaId;
	}


	public String getConductorNombre() {
		return conductorNombre;
	}


	public void setConductorNombre(String conductorNombre) {
		this.conductorNombre = conductorNombre;
	}


	public String getConductorNombrePaterno() {
		return conductorNombrePaterno;
	}


	public void setConductorNombrePaterno(String conductorNombrePaterno) {
		this.conductorNombrePaterno = conductorNombrePaterno;
	}


	public String getGuardiaNombre() {
		return guardiaNombre;
	}


	public void setGuardiaNombre(String guardiaNombre) {
		this.guardiaNombre = guardiaNombre;
	}


	public String getGuardiaNombrePaterno() {
		return guardiaNombrePaterno;
	}


	public void setGuardiaNombrePaterno(String guardiaNombrePaterno) {
		this.guardiaNombrePaterno = guardiaNombrePaterno;
	}


	public Integer getOrigenTramoId() {
		return origenTramoId;
	}


	public void setOrigenTramoId(Integer origenTramoId) {
		this.origenTramoId = origenTramoId;
	}


	public String getDescTramoOrigen() {
		return descTramoOrigen;
	}


	public void setDescTramoOrigen(String descTramoOrigen) {
		this.descTramoOrigen = descTramoOrigen;
	}


	public Integer getDestinoTramoId() {
		return destinoTramoId;
	}


	public void setDestinoTramoId(Integer destinoTramoId) {
		this.destinoTramoId = destinoTramoId;
	}


	public String getDescTramoDestino() {
		return descTramoDestino;
	}


	public void setDescTramoDestino(String descTramoDestino) {
		this.descTramoDestino = descTramoDestino;
	}


	public Date getFecHorSalidaTramoOrigen() {
		return fecHorSalidaTramoOrigen;
	}


	public void setFecHorSalidaTramoOrigen(Date fecHorSalidaTramoOrigen) {
		this.fecHorSalidaTramoOrigen = fecHorSalidaTramoOrigen;
	}
	
	public Integer getConductorId() {
		return conductorId;
	}
	public void setConductorId(Integer conductorId) {
		this.conductorId = conductorId;
	}
	public Integer getConductorId2() {
		return conductorId2;
	}
	public void setConductorId2(Integer conductorId2) {
		this.conductorId2 = conductorId2;
	}
	public Integer getGuardiaId() {
		return guardiaId;
	}
	public void setGuardiaId(Integer guardiaId) {
		this.guardiaId = guardiaId;
	}
	public Integer getGuardiaId2() {
		return guardiaId2;
	}
	public void setGuardiaId2(Integer guardiaId2) {
		this.guardiaId2 = guardiaId2;
	}
	public String getConductor2Nombre() {
		return conductor2Nombre;
	}
	public void setConductor2Nombre(String conductor2Nombre) {
		this.conductor2Nombre = conductor2Nombre;
	}
	public String getConductor2NombrePaterno() {
		return conductor2NombrePaterno;
	}
	public void setConductor2NombrePaterno(String conductor2NombrePaterno) {
		this.conductor2NombrePaterno = conductor2NombrePaterno;
	}
	public String getGuardia2Nombre() {
		return guardia2Nombre;
	}
	public void setGuardia2Nombre(String guardia2Nombre) {
		this.guardia2Nombre = guardia2Nombre;
	}
	public String getGuardia2NombrePaterno() {
		return guardia2NombrePaterno;
	}
	public void setGuardia2NombrePaterno(String guardia2NombrePaterno) {
		this.guardia2NombrePaterno = guardia2NombrePaterno;
	}
	public String getCveGuardia() {
		return cveGuardia;
	}
	public void setCveGuardia(String cveGuardia) {
		this.cveGuardia = cveGuardia;
	}
	public String getCveGuardia2() {
		return cveGuardia2;
	}
	public void setCveGuardia2(String cveGuardia2) {
		this.cveGuardia2 = cveGuardia2;
	}
	public String getCveConductor() {
		return cveConductor;
	}
	public void setCveConductor(String cveConductor) {
		this.cveConductor = cveConductor;
	}
	public String getCveConductor2() {
		return cveConductor2;
	}
	public void setCveConductor2(String cveConductor2) {
		this.cveConductor2 = cveConductor2;
	}


	/**
	 * Hashes exactly the four fields equals compares, which keeps the equals and hashCode
	 * contract; a field added to one must be added to the other. Worked example: with all four
	 * null the result is 31^4 = 923521; with only corridaId = 1 it is 32, then 992, 30752 and
	 * 953312.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each step multiplies the running value by 31 and adds the field hash, so order matters
		// and int overflow simply wraps around.
		result = prime * result + ((corridaId == null) ? 0 : corridaId.hashCode());
		result = prime * result + ((destinoTramoId == null) ? 0 : destinoTramoId.hashCode());
		// Date.hashCode depends on the stored millisecond value, in line with Date.equals.
		result = prime * result + ((fecCorrida == null) ? 0 : fecCorrida.hashCode());
		result = prime * result + ((origenTramoId == null) ? 0 : origenTramoId.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof, so an instance of a subclass never equals a plain
		// ItemAjustarCorridas even with matching fields.
		if (getClass() != obj.getClass())
			return false;
		ItemAjustarCorridas other = (ItemAjustarCorridas) obj;
		// Two nulls count as a match, so items built with the no-argument constructor are all
		// equal to each other.
		if (corridaId == null) {
			if (other.corridaId != null)
				return false;
		} else if (!corridaId.equals(other.corridaId))
			return false;
		if (destinoTramoId == null) {
			if (other.destinoTramoId != null)
				return false;
		} else if (!destinoTramoId.equals(other.destinoTramoId))
			return false;
		if (fecCorrida == null) {
			if (other.fecCorrida != null)
				return false;
		} else if (!fecCorrida.equals(other.fecCorrida))
			return false;
		if (origenTramoId == null) {
			if (other.origenTramoId != null)
				return false;
		} else if (!origenTramoId.equals(other.origenTramoId))
			return false;
		return true;
	}


	/**
	 * Set only by the two longest constructors or the setter; otherwise null.
	 */
	public String getInfoCorrida() {
		return infoCorrida;
	}


	public void setInfoCorrida(String infoCorrida) {
		this.infoCorrida = infoCorrida;
	}


	/**
	 * Returns Boolean, not boolean, and can be null after the last constructor or the setter
	 * receives null; unboxing it then throws NullPointerException.
	 */
	public Boolean getIndRutaInternacional() {
		return indRutaInternacional;
	}


	public void setIndRutaInternacional(Boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}


	/**
	 * Never set by a constructor; null until setCantCheckin is called.
	 */
	public Integer getCantCheckin() {
		return cantCheckin;
	}


	public void setCantCheckin(Integer cantCheckin) {
		this.cantCheckin = cantCheckin;
	}


	/**
	 * Never set by a constructor; null until its setter is called.
	 */
	public Integer getCantPassageirosEmbarcadados() {
		return cantPassageirosEmbarcadados;
	}


	public void setCantPassageirosEmbarcadados(Integer cantPassageirosEmbarcadados) {
		this.cantPassageirosEmbarcadados = cantPassageirosEmbarcadados;
	}


	/**
	 * Not part of equals or hashCode, so items that differ only in corrida2Id compare equal.
	 */
	public Integer getCorrida2Id() {
		return corrida2Id;
	}


	public void setCorrida2Id(Integer corrida2Id) {
		this.corrida2Id = corrida2Id;
	}


	/**
	 * Maps an unset value to 0: after setPorcentagemOcupacao(null) this returns 0, the same as
	 * after setPorcentagemOcupacao(0), so the getter cannot tell the two apart.
	 */
	public Integer getPorcentagemOcupacao() {
		return porcentagemOcupacao == null?0:porcentagemOcupacao;
	}


	/**
	 * Accepts null and stores it as given; only the getter replaces null with 0.
	 */
	public void setPorcentagemOcupacao(Integer porcentagemOcupacao) {
		this.porcentagemOcupacao = porcentagemOcupacao;
	}
	
	
}
