/*
 * Converts a pricing value object into a Pricing entity and its child collections.
 * convertVOToEntidad copies the scalar fields onto a new entity and fills in defaults for missing
 * flags. It then passes the same entity and VO to one helper per child collection. Each helper
 * builds child entities that point back at the parent, marks them active with the current time,
 * copies the parent's usuario id, and installs the list on the parent. Any exception along that
 * path is logged and turned into a null result, and the converter keeps no per-call state in
 * fields.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingAsiento;
import com.lanbemex.ventaboletos.entidad.PricingCategoria;
import com.lanbemex.ventaboletos.entidad.PricingClase;
import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;
import com.lanbemex.ventaboletos.entidad.PricingDia;
import com.lanbemex.ventaboletos.entidad.PricingMarca;
import com.lanbemex.ventaboletos.entidad.PricingMercado;
import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.entidad.PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PricingRuta;
import com.lanbemex.ventaboletos.entidad.PricingTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.PricingTipoServicio;
import com.lanbemex.ventaboletos.entidad.PricingVigencia;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.vo.pricing.PricingCanalVenta;
import com.lanbemex.ventaboletos.vo.pricing.PricingClasse;
import com.lanbemex.ventaboletos.vo.pricing.PricingTipoCorrida;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * All child-collection helpers are public, so a caller can rebuild one collection on an existing
 * entity without running the full conversion.
 */
public class PricingConverterVOToEntidad {

	private static final Logger log = Logger.getLogger(PricingConverterVOToEntidad.class);

	/**
	 * Created lazily by getInstance and only read or written inside that synchronized method.
	 */
	private static PricingConverterVOToEntidad INSTANCE;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private PricingConverterVOToEntidad() {
	}

	/**
	 * Synchronized on the class so that two first callers cannot each create an instance. Every
	 * later call returns the same object.
	 */
	public synchronized static PricingConverterVOToEntidad getInstance() {
		if (INSTANCE == null)
			INSTANCE = new PricingConverterVOToEntidad();
		return INSTANCE;
	}

	/**
	 * Convert Pricing VO to entity
	 * 
	 * @param pricingVO
	 * @return the entity, or null if the conversion fails
	 */
	public Pricing convertVOToEntidad(com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		// The whole conversion sits in one try. A failure in any helper, such as a ParseException
		// from a bad time or date string or a NullPointerException from a missing id, yields null
		// instead of a half-built entity.
		try {

			// A new entity is built on every call, and nothing from an earlier conversion is
			// reused.
			Pricing retorno = new Pricing();

			// The id is copied as given. A VO carrying an existing id yields an entity with that
			// id, and a null id stays null.
			retorno.setPricingId(pricingVO.getPricingId());

			retorno.setNombPricing(pricingVO.getNomePricing());
			// The seat count is narrowed to short, and a null count stays null rather than
			// becoming zero.
			retorno.setCantboleto(pricingVO.getQtdePoltronas() != null ? pricingVO.getQtdePoltronas().shortValue() : null);
			retorno.setDescuentoporcentaje(pricingVO.getPorcentagemIda());
			retorno.setDescuentoporcredondo(pricingVO.getPorcentagemIdaVolta());

			// A null flag means yes. Otherwise only a value equal to the Integer 1 means yes, so 0
			// or 2 both give false. The same rule holds for the next three flags.
			retorno.setIndtransferible(pricingVO.getPodeTransferir() != null ? pricingVO.getPodeTransferir().equals(1) : true);
			retorno.setIndreservable(pricingVO.getPodeReservar() != null ? pricingVO.getPodeReservar().equals(1) : true);
			retorno.setExibeVenda(pricingVO.getExibirVenda() != null ? pricingVO.getExibirVenda().equals(1) : true);
			retorno.setIndcancelable(pricingVO.getPodeCancelar() != null ? pricingVO.getPodeCancelar().equals(1) : true);
			// The converted pricing is always stored active and stamped with the current time,
			// whatever the VO holds.
			retorno.setActivo(Pricing.ATIVO);
			retorno.setFecmodif(new Date());

			// The anticipation days are copied unchanged, with no default when the VO value is
			// null.
			retorno.setCantdiasanticipacion(pricingVO.getDiasAtencipacao());

			// The company is referenced through an Empresa built from the VO's id alone.
			retorno.setEmpresa(new Empresa(pricingVO.getEmpresaId()));

			// A null, empty or whitespace-only holiday marker falls back to "S". Any other text is
			// kept as is, without checking its value; the next line follows the same rule.
			retorno.setIndGeneraFeriadoViaje(StringUtils.isNotBlank(pricingVO.getAplicaFeriadoDtViagem()) ? pricingVO.getAplicaFeriadoDtViagem() : "S");
			retorno.setIndGeneraFeriadoVenta(StringUtils.isNotBlank(pricingVO.getAplicaFeriadoDtVenda()) ? pricingVO.getAplicaFeriadoDtVenda() : "S");

			/* poltronas */
			convertVOToEntidadPoltronas(retorno, pricingVO);
			/* poltronas */

			/* canal de vendas */
			convertVOToEntidadCanalVendas(retorno, pricingVO);
			/* canal de vendas */

			/* categoria */
			convertVOToEntidadCategorias(retorno, pricingVO);
			/* categoria */

			/* classe */
			convertVOToEntidadClasses(retorno, pricingVO);
			/* classe */

			/* servicos */
			convertVOToEntidadServicos(retorno, pricingVO);
			/* servicos */

			/* dia */
			convertVOToEntidadDias(retorno, pricingVO);
			/* dia */

			/* ocupacao */
			convertVOToEntidadOcupacoes(retorno, pricingVO);
			/* ocupacao */

			/* pontoVenta */
			convertVOToEntidadPuntoventas(retorno, pricingVO);
			/* pontoVenta */

			/* linha */
			convertVOToEntidadLinhas(retorno, pricingVO);
			/* linha */

			/* tiposervicos */
			convertVOToEntidadTiposervicos(retorno, pricingVO);
			/* tiposervicos */

			/* mercados */
			convertVOToEntidadMercados(retorno, pricingVO);
			/* mercados */

			/* vigencias */
			convertVOToEntidadVigencias(retorno, pricingVO);
			/* vigencias */

			/* marcas */
			convertVOToEntidadMarcas(retorno, pricingVO);
			/* marcas */

			return retorno;
		} catch (Exception e) {
			// The message is logged together with the throwable so the stack trace is kept.
			// Callers must handle the null return.
			log.error(e.getMessage(), e);
			return null;
		}

	}

	/**
	 * Builds one seat entity per VO seat, copying image name, seat number and percentage
	 * unchanged.
	 */
	public void convertVOToEntidadPoltronas(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		// A null or empty VO list leaves the entity's seat list untouched rather than replacing it
		// with an empty list. Every other helper follows the same rule.
		if (pricingVO.getPoltronas() != null && !pricingVO.getPoltronas().isEmpty()) {
			List<PricingAsiento> asientos = new ArrayList<>();

			// Entities are appended in the VO list's iteration order, one per element, duplicates
			// included.
			for (com.lanbemex.ventaboletos.vo.pricing.PricingAsiento pricingAsientoVO : pricingVO.getPoltronas()) {
				PricingAsiento pricingAsiento = new PricingAsiento();

				pricingAsiento.setPricing(retorno);
				pricingAsiento.setActivo(Pricing.ATIVO);
				pricingAsiento.setFecmodif(new Date());
				// Copies the parent's usuario id as it stands at call time. convertVOToEntidad
				// sets none itself, so a caller wanting it on the children must set it on the
				// parent before the helpers run.
				pricingAsiento.setUsuarioId(retorno.getUsuarioId());

				pricingAsiento.setNombImagen(pricingAsientoVO.getNombImagen());
				pricingAsiento.setNumeasiento(pricingAsientoVO.getNumeasiento());
				pricingAsiento.setPorcentaje(pricingAsientoVO.getPorcentaje());

				asientos.add(pricingAsiento);
			}

			// Replaces the entity's seat list outright instead of merging with any seats already
			// present.
			retorno.setPricingAsientoList(asientos);
		}

	}

	/**
	 * Maps each sales channel id to a TipoPuntoVenta reference, narrowing the id to short.
	 */
	public void convertVOToEntidadCanalVendas(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getCanalvendas() != null && !pricingVO.getCanalvendas().isEmpty()) {
			List<PricingTipoPtoVta> tipoPtoVtas = new ArrayList<>();

			for (PricingCanalVenta pricingCanalVentaVO : pricingVO.getCanalvendas()) {
				PricingTipoPtoVta pricingTipoPtoVta = new PricingTipoPtoVta();

				pricingTipoPtoVta.setPricing(retorno);
				pricingTipoPtoVta.setActivo(Pricing.ATIVO);
				pricingTipoPtoVta.setFecmodif(new Date());
				pricingTipoPtoVta.setUsuarioId(retorno.getUsuarioId());

				// A null channel id throws here, and through convertVOToEntidad the whole
				// conversion then returns null.
				pricingTipoPtoVta.setTipoPtovta(new TipoPuntoVenta(pricingCanalVentaVO.getCanalventaId().shortValue()));

				tipoPtoVtas.add(pricingTipoPtoVta);
			}

			if (tipoPtoVtas.isEmpty()) {
				PricingTipoPtoVta pricingTipoPtoVta = new PricingTipoPtoVta();

				pricingTipoPtoVta.setPricing(retorno);
				pricingTipoPtoVta.setActivo(Pricing.ATIVO);
				pricingTipoPtoVta.setFecmodif(new Date());
				pricingTipoPtoVta.setUsuarioId(retorno.getUsuarioId());

				pricingTipoPtoVta.setTipoPtovta(new TipoPuntoVenta(Short.valueOf("-1")));

				tipoPtoVtas.add(pricingTipoPtoVta);
			}

			retorno.setPricingTipoptovtaList(tipoPtoVtas);
		}

	}

	/**
	 * Each VO category id becomes a Categoria reference inside a child row linked back to the
	 * parent.
	 */
	public void convertVOToEntidadCategorias(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getCategorias() != null && !pricingVO.getCategorias().isEmpty()) {
			List<PricingCategoria> categorias = new ArrayList<>();

			for (com.lanbemex.ventaboletos.vo.pricing.PricingCategoria pricingCategoriaVO : pricingVO.getCategorias()) {
				PricingCategoria pricingCategoria = new PricingCategoria();

				pricingCategoria.setPricing(retorno);
				pricingCategoria.setActivo(Pricing.ATIVO);
				pricingCategoria.setFecmodif(new Date());
				pricingCategoria.setUsuarioId(retorno.getUsuarioId());

				pricingCategoria.setCategoria(new Categoria(pricingCategoriaVO.getCategoriaId()));

				categorias.add(pricingCategoria);
			}

			if (categorias.isEmpty()) {
				PricingCategoria pricingCategoria = new PricingCategoria();

				pricingCategoria.setPricing(retorno);
				pricingCategoria.setActivo(Pricing.ATIVO);
				pricingCategoria.setFecmodif(new Date());
				pricingCategoria.setUsuarioId(retorno.getUsuarioId());

				pricingCategoria.setCategoria(new Categoria(1));

				categorias.add(pricingCategoria);

				pricingCategoria = new PricingCategoria();

				pricingCategoria.setPricing(retorno);
				pricingCategoria.setActivo(Pricing.ATIVO);
				pricingCategoria.setFecmodif(new Date());
				pricingCategoria.setUsuarioId(retorno.getUsuarioId());

				pricingCategoria.setCategoria(new Categoria(48));

				categorias.add(pricingCategoria);
			}

			retorno.setPricingCategoriaList(categorias);
		}

	}

	/**
	 * Each VO class id becomes a ClaseServicio reference inside a child row linked back to the
	 * parent.
	 */
	public void convertVOToEntidadClasses(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getClasses() != null && !pricingVO.getClasses().isEmpty()) {
			List<PricingClase> clases = new ArrayList<>();

			for (PricingClasse pricingClasseVO : pricingVO.getClasses()) {
				PricingClase pricingClase = new PricingClase();

				pricingClase.setPricing(retorno);
				pricingClase.setActivo(Pricing.ATIVO);
				pricingClase.setFecmodif(new Date());
				pricingClase.setUsuarioId(retorno.getUsuarioId());

				pricingClase.setClaseServicio(new ClaseServicio(pricingClasseVO.getClasseservicioId()));

				clases.add(pricingClase);
			}

			if (clases.isEmpty()) {
				PricingClase pricingClase = new PricingClase();

				pricingClase.setPricing(retorno);
				pricingClase.setActivo(Pricing.ATIVO);
				pricingClase.setFecmodif(new Date());
				pricingClase.setUsuarioId(retorno.getUsuarioId());

				pricingClase.setClaseServicio(new ClaseServicio(1));

				clases.add(pricingClase);
			}

			retorno.setPricingClaseList(clases);
		}

	}

	/**
	 * Services are keyed by service number, and each number becomes a CorridaCtrl reference.
	 */
	public void convertVOToEntidadServicos(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getServicos() != null && !pricingVO.getServicos().isEmpty()) {
			List<PricingCorrida> corridas = new ArrayList<>();

			for (com.lanbemex.ventaboletos.vo.pricing.PricingCorrida pricingServicoVO : pricingVO.getServicos()) {
				PricingCorrida pricingCorrida = new PricingCorrida();

				pricingCorrida.setPricing(retorno);
				pricingCorrida.setActivo(Pricing.ATIVO);
				pricingCorrida.setFecmodif(new Date());
				pricingCorrida.setUsuarioId(retorno.getUsuarioId());

				pricingCorrida.setCorridaCtrl(new CorridaCtrl(pricingServicoVO.getNumservico()));

				corridas.add(pricingCorrida);
			}

			retorno.setPricingCorridaList(corridas);
		}

	}

	/**
	 * Declares ParseException because the time strings are parsed; convertVOToEntidad catches it.
	 */
	public void convertVOToEntidadDias(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) throws ParseException {

		if (pricingVO.getDias() != null && !pricingVO.getDias().isEmpty()) {
			List<PricingDia> dias = new ArrayList<>();

			for (com.lanbemex.ventaboletos.vo.pricing.PricingDia pricingDiaVO : pricingVO.getDias()) {
				PricingDia pricingDia = new PricingDia();

				pricingDia.setPricing(retorno);
				pricingDia.setActivo(Pricing.ATIVO);
				pricingDia.setFecmodif(new Date());
				pricingDia.setUsuarioId(retorno.getUsuarioId());

				// Only non-blank times are parsed, so a blank end time leaves horariofin unset
				// rather than failing.
				if (StringUtils.isNotBlank(pricingDiaVO.getHorariofim())) {

					// The text is parsed with pattern HH:mm by DateUtil.getDateFromString and
					// passed through DateUtil.getFecInicio, and the getTime() result is stored. A
					// string not matching HH:mm raises ParseException.
					pricingDia.setHorariofin(DateUtil.getFecInicio(DateUtil.getDateFromString(pricingDiaVO.getHorariofim(), "HH:mm")).getTime());
				}

				if (StringUtils.isNotBlank(pricingDiaVO.getHorarioinicio())) {
					pricingDia.setHorarioinicio(DateUtil.getFecInicio(DateUtil.getDateFromString(pricingDiaVO.getHorarioinicio(), "HH:mm")).getTime());
				}

				// Unlike the parent's flags, a null weekday defaults to false, and only a value
				// equal to Integer 1 enables the day. For example, segunda 1 and terca null give
				// indlunes true and indmartes false.
				pricingDia.setIndlunes(pricingDiaVO.getSegunda() != null ? pricingDiaVO.getSegunda().equals(1) : false);
				pricingDia.setIndmartes(pricingDiaVO.getTerca() != null ? pricingDiaVO.getTerca().equals(1) : false);
				pricingDia.setIndmiercoles(pricingDiaVO.getQuarta() != null ? pricingDiaVO.getQuarta().equals(1) : false);
				pricingDia.setIndjueves(pricingDiaVO.getQuinta() != null ? pricingDiaVO.getQuinta().equals(1) : false);
				pricingDia.setIndviernes(pricingDiaVO.getSexta() != null ? pricingDiaVO.getSexta().equals(1) : false);
				pricingDia.setIndsabado(pricingDiaVO.getSabado() != null ? pricingDiaVO.getSabado().equals(1) : false);
				pricingDia.setInddomingo(pricingDiaVO.getDomingo() != null ? pricingDiaVO.getDomingo().equals(1) : false);

				// Exactly one of the two date-kind flags ends up true. A dataviagem equal to 1
				// selects travel date, and null or any other value selects sale date. For example,
				// dataviagem 0 gives indfecventa true and indfecviaje false.
				pricingDia.setIndfecventa(pricingDiaVO.getDataviagem() == null || !pricingDiaVO.getDataviagem().equals(1));
				// Derived from the flag set on the line before, so it must stay after that line.
				pricingDia.setIndfecviaje(!pricingDia.getIndfecventa());

				dias.add(pricingDia);
			}

			retorno.setPricingDiaList(dias);
		}

	}

	/**
	 * Occupancy and anticipation bands are copied field by field. Nothing checks that minimums are
	 * below maximums or that bands don't overlap.
	 */
	public void convertVOToEntidadOcupacoes(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getOcupacoes() != null && !pricingVO.getOcupacoes().isEmpty()) {
			List<PricingOcupaAntecipa> ocupacoes = new ArrayList<>();

			for (com.lanbemex.ventaboletos.vo.pricing.PricingOcupaAntecipa pricingOcupaAntecipaVO : pricingVO.getOcupacoes()) {
				PricingOcupaAntecipa pricingOcupaAntecipa = new PricingOcupaAntecipa();

				pricingOcupaAntecipa.setPricing(retorno);
				pricingOcupaAntecipa.setActivo(Pricing.ATIVO);
				pricingOcupaAntecipa.setFecmodif(new Date());
				pricingOcupaAntecipa.setUsuarioId(retorno.getUsuarioId());

				// Seat and day bounds, amount and percentage pass through without conversion or
				// defaults, so nulls stay null.
				pricingOcupaAntecipa.setCantasientosmax(pricingOcupaAntecipaVO.getCantasientosmax());
				pricingOcupaAntecipa.setCantasientosmin(pricingOcupaAntecipaVO.getCantasientosmin());
				pricingOcupaAntecipa.setCantdiasmax(pricingOcupaAntecipaVO.getCantdiasmax());
				pricingOcupaAntecipa.setCantdiasmin(pricingOcupaAntecipaVO.getCantdiasmin());
				pricingOcupaAntecipa.setImporte(pricingOcupaAntecipaVO.getImporte());
				pricingOcupaAntecipa.setOcupacionfinal(pricingOcupaAntecipaVO.getOcupacionfinal());
				pricingOcupaAntecipa.setOcupacioninicial(pricingOcupaAntecipaVO.getOcupacioninicial());
				pricingOcupaAntecipa.setPorcentaje(pricingOcupaAntecipaVO.getPorcentaje());

				// The fare class is optional. A null classeId leaves the band without one rather
				// than creating a reference with a null id.
				if (pricingOcupaAntecipaVO.getClasseId() != null) {
					pricingOcupaAntecipa.setPricingClasseTarifaria(new PricingClasseTarifaria(pricingOcupaAntecipaVO.getClasseId()));
				}

				ocupacoes.add(pricingOcupaAntecipa);
			}

			retorno.setPricingOcupaAntecipaList(ocupacoes);
		}

	}

	/**
	 * Each VO point-of-sale id becomes a PuntoVenta reference inside a child row linked back to
	 * the parent.
	 */
	public void convertVOToEntidadPuntoventas(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getPuntoventas() != null && !pricingVO.getPuntoventas().isEmpty()) {
			List<PricingPuntoVenta> puntoventas = new ArrayList<>();

			for (com.lanbemex.ventaboletos.vo.pricing.PricingPuntoVenta pricingPuntoVentaVO : pricingVO.getPuntoventas()) {
				PricingPuntoVenta pricingPuntoVenta = new PricingPuntoVenta();

				pricingPuntoVenta.setPricing(retorno);
				pricingPuntoVenta.setActivo(Pricing.ATIVO);
				pricingPuntoVenta.setFecmodif(new Date());
				pricingPuntoVenta.setUsuarioId(retorno.getUsuarioId());

				pricingPuntoVenta.setPuntoVenta(new PuntoVenta(pricingPuntoVentaVO.getPuntoventaId()));

				puntoventas.add(pricingPuntoVenta);
			}

			if (puntoventas.isEmpty()) {
				PricingPuntoVenta pricingPuntoVenta = new PricingPuntoVenta();

				pricingPuntoVenta.setPricing(retorno);
				pricingPuntoVenta.setActivo(Pricing.ATIVO);
				pricingPuntoVenta.setFecmodif(new Date());
				pricingPuntoVenta.setUsuarioId(retorno.getUsuarioId());

				pricingPuntoVenta.setPuntoVenta(new PuntoVenta(-1));

				puntoventas.add(pricingPuntoVenta);
			}

			retorno.setPricingPuntoventaList(puntoventas);
		}

	}

	/**
	 * The VO's linhas map to Ruta references through their rutaId.
	 */
	public void convertVOToEntidadLinhas(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getLinhas() != null && !pricingVO.getLinhas().isEmpty()) {
			List<PricingRuta> rutas = new ArrayList<>();

			for (com.lanbemex.ventaboletos.vo.pricing.PricingRuta pricingLinhaVO : pricingVO.getLinhas()) {
				PricingRuta pricingRuta = new PricingRuta();

				pricingRuta.setPricing(retorno);
				pricingRuta.setActivo(Pricing.ATIVO);
				pricingRuta.setFecmodif(new Date());
				pricingRuta.setUsuarioId(retorno.getUsuarioId());

				pricingRuta.setRuta(new Ruta(pricingLinhaVO.getRutaId()));

				rutas.add(pricingRuta);
			}

			if (rutas.isEmpty()) {
				PricingRuta pricingRuta = new PricingRuta();

				pricingRuta.setPricing(retorno);
				pricingRuta.setActivo(Pricing.ATIVO);
				pricingRuta.setFecmodif(new Date());
				pricingRuta.setUsuarioId(retorno.getUsuarioId());

				pricingRuta.setRuta(new Ruta(-1));

				rutas.add(pricingRuta);
			}

			retorno.setPricingRutaList(rutas);
		}

	}

	/**
	 * Trip types from the VO become TipoServicio references keyed by tipocorridaId.
	 */
	public void convertVOToEntidadTiposervicos(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getTiposervicos() != null && !pricingVO.getTiposervicos().isEmpty()) {
			List<PricingTipoServicio> tipoServicios = new ArrayList<>();

			for (PricingTipoCorrida pricingTipoCorridaVO : pricingVO.getTiposervicos()) {
				PricingTipoServicio pricingTipoServicio = new PricingTipoServicio();

				pricingTipoServicio.setPricing(retorno);
				pricingTipoServicio.setActivo(Pricing.ATIVO);
				pricingTipoServicio.setFecmodif(new Date());
				pricingTipoServicio.setUsuarioId(retorno.getUsuarioId());

				pricingTipoServicio.setTipoServicio(new TipoServicio(pricingTipoCorridaVO.getTipocorridaId()));

				tipoServicios.add(pricingTipoServicio);
			}

			retorno.setPricingTipoServicioList(tipoServicios);
		}

	}

	/**
	 * Each market is an origin and destination pair, both built as Parada references from the VO
	 * ids. Duplicate pairs are kept as separate rows.
	 */
	public void convertVOToEntidadMercados(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getMercados() != null && !pricingVO.getMercados().isEmpty()) {
			List<PricingMercado> mercados = new ArrayList<>();

			for (com.lanbemex.ventaboletos.vo.pricing.PricingMercado pricingMercadoVO : pricingVO.getMercados()) {
				PricingMercado pricingMercado = new PricingMercado();

				pricingMercado.setPricing(retorno);
				pricingMercado.setActivo(Pricing.ATIVO);
				pricingMercado.setFecmodif(new Date());
				pricingMercado.setUsuarioId(retorno.getUsuarioId());

				// Origin and destination are set independently, so a VO with equal origin and
				// destination ids produces a row pointing to the same stop twice.
				pricingMercado.setOrigen(new Parada(pricingMercadoVO.getOrigemId()));
				pricingMercado.setDestino(new Parada(pricingMercadoVO.getDestinoId()));

				mercados.add(pricingMercado);
			}

			retorno.setPricingMercadoList(mercados);
		}

	}

	/**
	 * Each validity period has four optional bounds, sale start and end and travel start and end,
	 * each parsed with pattern dd/MM/yyyy HH:mm.
	 */
	public void convertVOToEntidadVigencias(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) throws ParseException {

		if (pricingVO.getVigencias() != null && !pricingVO.getVigencias().isEmpty()) {
			List<PricingVigencia> vigencias = new ArrayList<>();

			for (com.lanbemex.ventaboletos.vo.pricing.PricingVigencia pricingVigenciaVO : pricingVO.getVigencias()) {
				PricingVigencia pricingVigencia = new PricingVigencia();

				pricingVigencia.setPricing(retorno);
				pricingVigencia.setActivo(Pricing.ATIVO);
				pricingVigencia.setFecmodif(new Date());
				pricingVigencia.setUsuarioId(retorno.getUsuarioId());

				// Blank bounds are skipped and left unset. A non-blank bound not in dd/MM/yyyy
				// HH:mm raises ParseException, which fails the whole conversion.
				if (StringUtils.isNotBlank(pricingVigenciaVO.getInicioDataVenda())) {
					pricingVigencia.setFecinicioventa(DateUtil.getDateFromString(pricingVigenciaVO.getInicioDataVenda(), "dd/MM/yyyy HH:mm"));
				}

				if (StringUtils.isNotBlank(pricingVigenciaVO.getFimDataVenda())) {
					pricingVigencia.setFecfinventa(DateUtil.getDateFromString(pricingVigenciaVO.getFimDataVenda(), "dd/MM/yyyy HH:mm"));
				}

				if (StringUtils.isNotBlank(pricingVigenciaVO.getInicioDataViagem())) {
					pricingVigencia.setFecinicioviaje(DateUtil.getDateFromString(pricingVigenciaVO.getInicioDataViagem(), "dd/MM/yyyy HH:mm"));
				}

				if (StringUtils.isNotBlank(pricingVigenciaVO.getFimDataViagem())) {
					pricingVigencia.setFecfinviaje(DateUtil.getDateFromString(pricingVigenciaVO.getFimDataViagem(), "dd/MM/yyyy HH:mm"));
				}

				vigencias.add(pricingVigencia);
			}

			retorno.setPricingVigenciaList(vigencias);
		}

	}

	/**
	 * Each VO brand becomes a Marca reference inside a child row linked back to the parent.
	 */
	public void convertVOToEntidadMarcas(Pricing retorno, com.lanbemex.ventaboletos.vo.pricing.Pricing pricingVO) {

		if (pricingVO.getMarcas() != null && !pricingVO.getMarcas().isEmpty()) {
			List<PricingMarca> marcas = new ArrayList<>();

			for (com.lanbemex.ventaboletos.vo.pricing.PricingMarca pricingMarcaVO : pricingVO.getMarcas()) {
				PricingMarca pricingMarca = new PricingMarca();

				pricingMarca.setPricing(retorno);
				pricingMarca.setActivo(Pricing.ATIVO);
				pricingMarca.setFecmodif(new Date());
				pricingMarca.setUsuarioId(retorno.getUsuarioId());

				// The brand id is narrowed to short, and a null marcaId throws, which makes
				// convertVOToEntidad return null.
				pricingMarca.setMarca(new Marca(pricingMarcaVO.getMarcaId().shortValue()));

				marcas.add(pricingMarca);
			}

			retorno.setPricingMarcaList(marcas);
		}

	}

}
