/*
 * Applies audit stamping and cloning around a ConvenioDAO for agreements (Convenio) and their
 * child rows. Reads and searches pass straight to the DAO. Every write first stamps the logged-in
 * user id, the current time and an activo flag. Deletion is soft: it marks the agreement and four
 * of its child lists inactive and saves them through an update. Cloning builds a new agreement
 * from an existing one, inserts it with suscribir, attaches fresh copies of the original's active
 * child rows to the saved instance, and then saves again with actualizacion, all inside one
 * transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConvenioDAO;
import com.lanbemex.ventaboletos.entidad.Convenio;
import com.lanbemex.ventaboletos.entidad.ConvenioCampanha;
import com.lanbemex.ventaboletos.entidad.ConvenioCampanhaEmpresa;
import com.lanbemex.ventaboletos.entidad.ConvenioClase;
import com.lanbemex.ventaboletos.entidad.ConvenioDet;
import com.lanbemex.ventaboletos.entidad.ConvenioEmpresa;
import com.lanbemex.ventaboletos.entidad.ConvenioExcessaoRuta;
import com.lanbemex.ventaboletos.entidad.ConvenioGrupoRuta;
import com.lanbemex.ventaboletos.entidad.ConvenioOrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.ConvenioPuntoVenta;
import com.lanbemex.ventaboletos.entidad.ConvenioRuta;
import com.lanbemex.ventaboletos.entidad.ConvenioTipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.ConvenioTramo;
import com.lanbemex.ventaboletos.entidad.ConvenioUsuario;
import com.lanbemex.ventaboletos.entidad.ConvenioVigencia;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.service.ConvenioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("convenioService")
public class ConvenioServiceImpl implements ConvenioService {

	/**
	 * Single data-access dependency, injected by Spring; every read and write in this class ends
	 * in a call on it.
	 */
	@Autowired
	private ConvenioDAO convenioDAO;

	@Override
	public List<Convenio> obtenerTodos() {
		// A plain pass-through with no audit stamping and no @Transactional, so it runs in
		// whatever transaction the caller already has, if any.
		return convenioDAO.obtenerTodos();
	}

	@Override
	public Convenio obtenerID(Integer id) {
		return convenioDAO.obtenerID(id);
	}

	/**
	 * Inserts a new agreement after overwriting its audit fields. Activo is always forced to TRUE,
	 * whatever the caller set, and the result is whatever instance the DAO's suscribir returns.
	 */
	@Override
	@Transactional
	public Convenio suscribir(Convenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return convenioDAO.suscribir(entidad);
	}

	/**
	 * Same stamping as suscribir, including activo = TRUE. Updating an agreement that borrar had
	 * marked inactive therefore makes it active again; borrar does not use this method but calls
	 * the DAO directly.
	 */
	@Override
	@Transactional
	public Convenio actualizacion(Convenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return convenioDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: nothing is removed from storage. The agreement and its detail, point-of-sale,
	 * user and segment lists are flagged inactive with fresh audit fields. Only those four lists
	 * are touched; company, route, class and the other child lists keep their current activo
	 * values.
	 */
	@Override
	@Transactional
	public void borrar(Convenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);

		// The child lists are read with no null check, so the entity passed in must have all four
		// lists loaded.
		for (ConvenioDet cd : entidad.getConvenioDetList()) {
			cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cd.setFecmodif(Calendar.getInstance().getTime());
			cd.setActivo(Boolean.FALSE);
		}

		for (ConvenioPuntoVenta cpv : entidad.getConvenioPuntoVentaList()) {
			cpv.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cpv.setFecmodif(Calendar.getInstance().getTime());
			cpv.setActivo(Boolean.FALSE);
		}

		for (ConvenioUsuario cu : entidad.getConvenioUsuarioList()) {
			cu.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cu.setFecmodif(Calendar.getInstance().getTime());
			cu.setActivo(Boolean.FALSE);
		}

		for (ConvenioTramo ct : entidad.getConvenioTramoList()) {
			ct.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			ct.setFecmodif(Calendar.getInstance().getTime());
			ct.setActivo(Boolean.FALSE);
		}
		
		// The child changes reach the DAO only through this single update of the parent, so the
		// loops above must run before it.
		convenioDAO.actualizacion(entidad);
	}

	@Override
	public List<Convenio> buscar(String descconvenio, String cveconvenio) {
		// Delegates filtering by description and key entirely to the DAO; no normalisation of
		// either argument happens here.
		return convenioDAO.buscar(descconvenio, cveconvenio);
	}

	/**
	 * Returns false only when the source id is not found. Otherwise it returns whether the saved
	 * copy carries an id. Only the new description and key come from the caller; the copy's activo
	 * flag, user and time are set here and again by suscribir.
	 */
	@Override
	@Transactional
	public Boolean clonarConvenio(Integer convenioId, String descConvenio, String cveConvenio) {
		// Obtener el convenio completo
		Convenio original = obtenerID(convenioId);
		// Stops before anything is created, so an unknown id leaves no partial copy behind.
		if (original == null) return false;

		// Crear una copia del convenio
		Convenio copia = new Convenio();
		// The copy takes the caller's description and key rather than the original's. No check
		// against existing keys is made here.
		copia.setDescconvenio(descConvenio);
		copia.setCveconvenio(cveConvenio);

		// Configurar los campos de auditoría
		copia.setActivo(Boolean.TRUE);
		copia.setFecmodif(Calendar.getInstance().getTime());
		copia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

		// Copiar los campos planos
		copia.setValidafolio(original.getValidafolio());
		copia.setImprimeprecio(original.getImprimeprecio());
		copia.setFecVentaInicial(original.getFecVentaInicial());
		copia.setFecVentaFinal(original.getFecVentaFinal());
		copia.setFecViajeInicial(original.getFecViajeInicial());
		copia.setFecViajeFinal(original.getFecViajeFinal());
		copia.setIndDescuentoNormal(original.getIndDescuentoNormal());
		copia.setIndGeral(original.getIndGeral());

		// The client is the same referenced object, not a duplicate, so both agreements point at
		// one client.
		if(original.getCliente() != null) {
			copia.setCliente(original.getCliente());
		}
		
		// Creates a new campaign holding only the coupon code and rebuilt company links. Those
		// links are set against copia as it stands before suscribir below, while the child lists
		// further down point at the instance suscribir returns.
		if(original.getConvenioCampanha() != null) {
			ConvenioCampanha or = original.getConvenioCampanha();
			ConvenioCampanha cp = new ConvenioCampanha();
			cp.setCodigoCupom(or.getCodigoCupom());
			List<ConvenioCampanhaEmpresa> lsAux = buscarConvenioCampanhaEmpresa(copia, or);
			cp.setConvenioCampanhaEmpresaList(lsAux);
			copia.setConvenioCampanha(cp);
		}
		
		// The print layout is a new object copied field by field (description, language, text)
		// with fresh audit fields, so editing one agreement's layout does not change the other's.
		if(original.getImpresionLayoutConfig() != null) {
			ImpresionLayoutConfig or = original.getImpresionLayoutConfig();
			ImpresionLayoutConfig cp = new ImpresionLayoutConfig();
			cp.setActivo(Boolean.TRUE);
			cp.setDescricao(or.getDescricao());
			cp.setFecmodif(Calendar.getInstance().getTime());
			cp.setLinguagem(or.getLinguagem());
			cp.setTexto(or.getTexto());
			cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			copia.setImpresionLayoutConfig(cp);
		}
		
		// Copies the email layout the same way but as a separate object, so the copy gets two
		// distinct layout records, as the original may have.
		if(original.getImpresionLayoutEmailConfig() != null) {
			ImpresionLayoutConfig or = original.getImpresionLayoutEmailConfig();
			ImpresionLayoutConfig cp = new ImpresionLayoutConfig();
			cp.setActivo(Boolean.TRUE);
			cp.setDescricao(or.getDescricao());
			cp.setFecmodif(Calendar.getInstance().getTime());
			cp.setLinguagem(or.getLinguagem());
			cp.setTexto(or.getTexto());
			cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			copia.setImpresionLayoutEmailConfig(cp);
		}
		
		// Guardar la copia en la base de datos
		copia = suscribir(copia);

		// Clonar relaciones (listas de entidades relacionadas)
		copia.setConvenioDetList(copiarConvenioDetList(original.getConvenioDetList(), copia));
		// Like the detail list above it, each child list is built only after suscribir so every
		// new row references the saved copy. A null list on the original becomes null on the copy,
		// and only active rows are carried over.
		copia.setConvenioTramoList(copiarConvenioTramoList(original.getConvenioTramoList(), copia));
		copia.setConvenioUsuarioList(copiarConvenioUsuarioList(original.getConvenioUsuarioList(), copia));
		copia.setConvenioPuntoVentaList(copiarConvenioPuntoVentaList(original.getConvenioPuntoVentaList(), copia));
		copia.setConvenioEmpresaList(copiarConvenioEmpresaList(original.getConvenioEmpresaList(), copia));
		copia.setConvenioRutaList(copiarConvenioRutaList(original.getConvenioRutaList(), copia));
		copia.setConvenioClaseList(copiarConvenioClaseList(original.getConvenioClaseList(), copia));
		copia.setConvenioExcessaoRutaList(copiarConvenioExcessaoRutaList(original.getConvenioExcessaoRutaList(), copia));
		copia.setConvenioTipoPuntoVentaList(copiarConvenioTipoPuntoVentaList(original.getConvenioTipoPuntoVentaList(), copia));
		copia.setConvenioOrgaoConcedenteList(copiarConvenioOrgaoConcedenteList(original.getConvenioOrgaoConcedenteList(), copia));
		copia.setConvenioGrupoRutaList(copiarConvenioGrupoRutaList(original.getConvenioGrupoRutaList(), copia));
		copia.setConvenioVigenciaList(copiarConvenioVigenciaList(original.getConvenioVigenciaList(), copia));
		
		// Guardar todos los cambios con las relaciones
		actualizacion(copia);

		// The update result is discarded. The id checked here comes from the instance suscribir
		// returned, so for a found source this reports whether that insert assigned an id.
		return copia.getConvenioId() != null;
	}
	
	/**
	 * Each copiar* helper follows the same pattern. A null list gives null and an empty list gives
	 * an empty list. Null rows and rows whose activo is null or FALSE are skipped. Each kept row
	 * becomes a new entity bound to convenioCopia, with activo TRUE, the current time and the
	 * logged-in user; referenced objects are shared rather than duplicated.
	 */
	private static List<ConvenioVigencia> copiarConvenioVigenciaList(List<ConvenioVigencia> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioVigencia> copia = new ArrayList<>();
		for (ConvenioVigencia item : original) {
			// For example, rows with activo TRUE, FALSE, null, plus a null row, yield a
			// one-element list. The null check on getActivo is what keeps the Boolean unboxing
			// from throwing.
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioVigencia cp = new ConvenioVigencia();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				// Copies the sale and travel date windows unchanged; they are not shifted or
				// validated against today.
				cp.setFecfinventa(item.getFecfinventa());
				cp.setFecfinviaje(item.getFecfinviaje());
				cp.setFecinicioventa(item.getFecinicioventa());
				cp.setFecinicioviaje(item.getFecinicioviaje());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies links to route groups; the group itself is shared with the original.
	 */
	private static List<ConvenioGrupoRuta> copiarConvenioGrupoRutaList(List<ConvenioGrupoRuta> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioGrupoRuta> copia = new ArrayList<>();
		for (ConvenioGrupoRuta item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioGrupoRuta cp = new ConvenioGrupoRuta();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setGrupoRuta(item.getGrupoRuta());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies links to granting bodies, sharing each OrgaoConcedente object.
	 */
	private static List<ConvenioOrgaoConcedente> copiarConvenioOrgaoConcedenteList(List<ConvenioOrgaoConcedente> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioOrgaoConcedente> copia = new ArrayList<>();
		for (ConvenioOrgaoConcedente item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioOrgaoConcedente cp = new ConvenioOrgaoConcedente();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setOrgaoConcedente(item.getOrgaoConcedente());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies the allowed point-of-sale types by reference.
	 */
	private static List<ConvenioTipoPuntoVenta> copiarConvenioTipoPuntoVentaList(List<ConvenioTipoPuntoVenta> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioTipoPuntoVenta> copia = new ArrayList<>();
		for (ConvenioTipoPuntoVenta item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioTipoPuntoVenta cp = new ConvenioTipoPuntoVenta();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setTipoPuntoVenta(item.getTipoPuntoVenta());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Builds a separate list from ConvenioRutaList even though both copy just a ruta reference;
	 * the two lists are kept apart on the copy as on the original.
	 */
	private static List<ConvenioExcessaoRuta> copiarConvenioExcessaoRutaList(List<ConvenioExcessaoRuta> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioExcessaoRuta> copia = new ArrayList<>();
		for (ConvenioExcessaoRuta item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioExcessaoRuta cp = new ConvenioExcessaoRuta();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setRuta(item.getRuta());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies the service classes the agreement applies to, sharing each ClaseServicio.
	 */
	private static List<ConvenioClase> copiarConvenioClaseList(List<ConvenioClase> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioClase> copia = new ArrayList<>();
		for (ConvenioClase item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioClase cp = new ConvenioClase();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setClaseServicio(item.getClaseServicio());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies the route links, sharing each Ruta.
	 */
	private static List<ConvenioRuta> copiarConvenioRutaList(List<ConvenioRuta> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioRuta> copia = new ArrayList<>();
		for (ConvenioRuta item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioRuta cp = new ConvenioRuta();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setRuta(item.getRuta());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies the company links, sharing each Empresa.
	 */
	private static List<ConvenioEmpresa> copiarConvenioEmpresaList(List<ConvenioEmpresa> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioEmpresa> copia = new ArrayList<>();
		for (ConvenioEmpresa item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioEmpresa cp = new ConvenioEmpresa();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setEmpresa(item.getEmpresa());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies the point-of-sale links. These are among the rows borrar deactivates, so a deleted
	 * source yields none.
	 */
	private static List<ConvenioPuntoVenta> copiarConvenioPuntoVentaList(List<ConvenioPuntoVenta> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioPuntoVenta> copia = new ArrayList<>();
		for (ConvenioPuntoVenta item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioPuntoVenta cp = new ConvenioPuntoVenta();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setPuntoVenta(item.getPuntoVenta());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies user links by reference. Each copied row's UsuarioId is the cloning user, not the
	 * user stored on the source row.
	 */
	private static List<ConvenioUsuario> copiarConvenioUsuarioList(List<ConvenioUsuario> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioUsuario> copia = new ArrayList<>();
		for (ConvenioUsuario item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioUsuario cp = new ConvenioUsuario();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setUsuario(item.getUsuario());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies every discount percentage, the percentage and absolute-value flags, the folio range
	 * and the quantity, so the copy's folio range is identical to the original's.
	 */
	private static List<ConvenioDet> copiarConvenioDetList(List<ConvenioDet> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioDet> copia = new ArrayList<>();
		for (ConvenioDet item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioDet cp = new ConvenioDet();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setIndPorcentaje(item.getIndPorcentaje());
				cp.setIndValorAbsoluto(item.getIndValorAbsoluto());
				cp.setNumfoliofinal(item.getNumfoliofinal());
				cp.setNumfolioinicial(item.getNumfolioinicial());
				cp.setPorcdescuento(item.getPorcdescuento());
				cp.setPorcdescuentoIdaEVolta(item.getPorcdescuentoIdaEVolta());
				cp.setPorcDescuentoPedagio(item.getPorcDescuentoPedagio());
				cp.setPorcDescuentoSeguro(item.getPorcDescuentoSeguro());
				cp.setPorcDescuentoTaxaEmbarque(item.getPorcDescuentoTaxaEmbarque());
				cp.setPorcOutros(item.getPorcOutros());
				cp.setQuantidade(item.getQuantidade());
				copia.add(cp);
			}
		}
		return copia;
	}
	
	/**
	 * Copies origin and destination stops per segment; both stop objects are shared with the
	 * original.
	 */
	private static List<ConvenioTramo> copiarConvenioTramoList(List<ConvenioTramo> original, Convenio convenioCopia) {
		if (original == null) return null;
		List<ConvenioTramo> copia = new ArrayList<>();
		for (ConvenioTramo item : original) {
			if(item != null && item.getActivo() != null && item.getActivo()) {
				ConvenioTramo cp = new ConvenioTramo();
				cp.setActivo(Boolean.TRUE);
				cp.setConvenio(convenioCopia);
				cp.setFecmodif(Calendar.getInstance().getTime());
				cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cp.setParadaDestino(item.getParadaDestino());
				cp.setParadaOrigem(item.getParadaOrigem());
				copia.add(cp);
			}
		}
		return copia;
	}

	/**
	 * Unlike the static helpers, this never returns null: a missing or empty active list gives an
	 * empty list. It reads getConvenioCampanhaEmpresaListAtivo, so which rows count as active is
	 * decided by the entity, not by an activo check here.
	 */
	private List<ConvenioCampanhaEmpresa> buscarConvenioCampanhaEmpresa(Convenio clone, ConvenioCampanha or) {
		List<ConvenioCampanhaEmpresa> lsAux = new ArrayList<>();
		// The getter is called up to three times, so it must return the same contents on each call
		// for the emptiness check and the loop to agree.
		if(or.getConvenioCampanhaEmpresaListAtivo() != null && !or.getConvenioCampanhaEmpresaListAtivo().isEmpty()) {
			for (ConvenioCampanhaEmpresa convenioCampanhaEmpresa : or.getConvenioCampanhaEmpresaListAtivo()) {
				ConvenioCampanhaEmpresa e = new ConvenioCampanhaEmpresa();
				e.setActivo(Boolean.TRUE);
				e.setConvenio(clone);
				e.setEmpresa(convenioCampanhaEmpresa.getEmpresa());
				e.setFecmodif(Calendar.getInstance().getTime());
				e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				lsAux.add(e);
			}
		}
		return lsAux;
	}
}
