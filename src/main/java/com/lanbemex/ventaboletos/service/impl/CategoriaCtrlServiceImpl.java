/*
 * Manages the header record that groups a category's discount, class, run, brand and market
 * settings, plus checks tied to categories. Each write stamps the logged-in user, the current time
 * and the active flag, saves through the DAO, and then writes an audit entry keyed by the record's
 * company id, or null when there is no company. Deletion is a soft delete: the record and its
 * child lists are marked inactive and saved as an update. The adult check and the loyalty check
 * only build or read data and never save anything.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaCtrlDAO;
import com.lanbemex.ventaboletos.dao.CategoriaDAO;
import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaClase;
import com.lanbemex.ventaboletos.entidad.CategoriaCorrida;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaMarca;
import com.lanbemex.ventaboletos.entidad.CategoriaMercado;
import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.service.CategoriaCtrlService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaCtrlService")
public class CategoriaCtrlServiceImpl implements CategoriaCtrlService{
	
	/**
	 * Category id compared against each discount's category id to detect the adult entry; with
	 * Integer.equals, it only matches an id whose value is 1.
	 */
	public static final int CATEGORIA_ADULTO = 1;
	
	/**
	 * Category system key that marks a loyalty-program category; the three constant names below
	 * must all have non-empty values for such a category to pass validation.
	 */
	private final static String CVE_SISTEMA_CATEGORIA_FIDELIDADE = "FIDELIDADE";
    private final static String CONSTANTE_URL_WS_FIDELIDADE = "URL_WS_FIDELIDADE";
    private final static String CONSTANTE_SENHA_WS_FIDELIDADE = "SENHA_WS_FIDELIDADE";
    private final static String CONSTANTE_USUARIO_WS_FIDELIDADE = "USUARIO_WS_FIDELIDADE";
	
	
	/**
	 * Authorized quantity given to the adult discount that checarCategoriaAdulto generates.
	 */
	private static final int CANT_MAX_CATEGORIA_ADULTO = 200;

	@Autowired
	private CategoriaCtrlDAO categoriaCtrlDAO;

	@Autowired
	private CategoriaDAO categoriaDAO;

	@Autowired
	private ConstanteDAO constanteDAO;

	@Autowired
	private LogAuditoriaService logAuditoriaService;

	private static Logger log = Logger.getLogger(CategoriaCtrlServiceImpl.class);

	/**
	 * Le o registro
	 * 
	 * Id
	 */
	@Override
	public CategoriaCtrl obtenerID(final Integer id) {
		return categoriaCtrlDAO.obtenerID(id);
	}

	/**
	 * Insere um novo registro
	 */
	@Override
	@Transactional
	public CategoriaCtrl suscribir(CategoriaCtrl entidad) {
		// Passes null as the audit's original so the log records a creation, using the entity
		// returned by the DAO.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		entidad = categoriaCtrlDAO.suscribir(entidad);
		logAuditoriaService.auditar(null, entidad, entidad.getEmpresa() != null ? entidad.getEmpresa().getEmpresaId() : null);
		return entidad;
	}

	/**
	 * Ensures the control has an adult discount: when no entry has category id 1, one is built and
	 * appended, and its open-sale flags come from the arguments. The list must be non-null, and
	 * rdVendeAbertoSim must be non-null whenever the adult entry is generated, because it is
	 * unboxed.
	 */
	@Override
	public CategoriaCtrl checarCategoriaAdulto(CategoriaCtrl categoriaCtrl, Boolean rdVendeAbertoSim, Boolean chkCancelaEmAberto,
			Boolean chkDevolveEmAberto, Boolean chkCancelaEmergencialEmAberto, Boolean chkTrocaTiturlidadeEmAberto, Boolean chkTrocaEmAberto) {
		boolean existeAdulto = false;

		// Builds a new list so the adult entry is added without changing the list that the loop
		// below reads.
		List<CategoriaDescuento> lsCategorias = new ArrayList<>();
		lsCategorias.addAll(categoriaCtrl.getCategoriaDescuentoList());

		for (CategoriaDescuento cd : categoriaCtrl.getCategoriaDescuentoList()) 
			if (cd.getCategoria().getCategoriaId().equals(CATEGORIA_ADULTO)) 
				existeAdulto = true;

		// For example, a list holding only category 3 gets a generated adult entry, while a list
		// that already holds category 1 is left as it is.
		if (!existeAdulto) {
			CategoriaDescuento categoriaDescuentoAdulto = getCategoriaDescuentoAdulto(categoriaCtrl);
			categoriaDescuentoAdulto.setIndVentaAbierto(rdVendeAbertoSim);
			// The open-sale permissions only take the caller's values when open sale is enabled;
			// otherwise all five are forced to false.
			if (rdVendeAbertoSim) {
				categoriaDescuentoAdulto.setIndCancelaEmAberto(chkCancelaEmAberto);
				categoriaDescuentoAdulto.setIndDevolveEmAberto(chkDevolveEmAberto);
				categoriaDescuentoAdulto.setIndCancelaEmergencialEmAberto(chkCancelaEmergencialEmAberto);
				categoriaDescuentoAdulto.setIndTrocaTitularidadeEmAberto(chkTrocaTiturlidadeEmAberto);
				categoriaDescuentoAdulto.setIndTrocaEmAberto(chkTrocaEmAberto);
			} else {
				categoriaDescuentoAdulto.setIndCancelaEmAberto(false);
				categoriaDescuentoAdulto.setIndDevolveEmAberto(false);
				categoriaDescuentoAdulto.setIndCancelaEmergencialEmAberto(false);
				categoriaDescuentoAdulto.setIndTrocaTitularidadeEmAberto(false);
				categoriaDescuentoAdulto.setIndTrocaEmAberto(false);
			}
			lsCategorias.add(categoriaDescuentoAdulto);
		}
		// The list is replaced even when an adult entry already existed, so the caller always gets
		// a copy.
		categoriaCtrl.setCategoriaDescuentoList(lsCategorias);
		return categoriaCtrl;
	}

	/**
	 * Altera o registro
	 */
	@Override
	@Transactional
	public CategoriaCtrl actualizacion(CategoriaCtrl entidad) {
		// The clone is taken before the entity is stamped, so the audit can compare the old values
		// with the new ones; if cloning fails, the error is logged and the audit receives null as
		// the original.
		CategoriaCtrl originalClone = null;
		try {
			originalClone = entidad.getCloneObject();
		} catch (Exception e) {
			log.error("Erro ao clonar CategoriaCtrl:  ", e);
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		entidad = categoriaCtrlDAO.actualizacion(entidad);
		logAuditoriaService.auditar(originalClone, entidad, entidad.getEmpresa() != null ? entidad.getEmpresa().getEmpresaId() : null);
		return entidad;
	}

	/**
	 * Apaga o registro
	 */
	@Override
	@Transactional
	public void borrar(CategoriaCtrl entidad) {
		// Marks every class, run, discount, brand and market child inactive with the current user
		// and time before the parent is saved. The periods of the discounts are not touched here.
		for (CategoriaClase cc : entidad.getCategoriaClaseList()) {
			cc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cc.setFecmodif(Calendar.getInstance().getTime());
			cc.setActivo(Boolean.FALSE);
		}

		for (CategoriaCorrida cc : entidad.getCategoriaCorridaList()) {
			cc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cc.setFecmodif(Calendar.getInstance().getTime());
			cc.setActivo(Boolean.FALSE);
		}

		for (CategoriaDescuento cc : entidad.getCategoriaDescuentoList()) {
			cc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cc.setFecmodif(Calendar.getInstance().getTime());
			cc.setActivo(Boolean.FALSE);
		}

		for (CategoriaMarca cc : entidad.getCategoriaMarcaList()) {
			cc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cc.setFecmodif(Calendar.getInstance().getTime());
			cc.setActivo(Boolean.FALSE);
		}

		for (CategoriaMercado cc : entidad.getCategoriaMercadoList()) {
			cc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cc.setFecmodif(Calendar.getInstance().getTime());
			cc.setActivo(Boolean.FALSE);
		}

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Saved as an update rather than a delete, so the row stays and only its active flag
		// changes; the exclusion audit follows.
		categoriaCtrlDAO.actualizacion(entidad);
		logAuditoriaService.auditarExclusao(entidad, entidad.getEmpresa() != null ? entidad.getEmpresa().getEmpresaId() : null);
	}

	/**
	 * 
	 * Configura a categoria de desconto do adulto
	 */
	private CategoriaDescuento getCategoriaDescuentoAdulto(CategoriaCtrl categoriaCtrl) {
		// Builds an unsaved adult discount: authorized quantity 200, zero amount and percentage
		// discounts, all four fee flags on, and one active period covering a fixed, very wide
		// range of years. The category is loaded by id 1, and the discount links back to the given
		// control.
		CategoriaDescuento cd = new CategoriaDescuento();
		cd.setActivo(Boolean.TRUE);
		cd.setCantautorizada(CANT_MAX_CATEGORIA_ADULTO);
		cd.setCategoria(categoriaDAO.obtenerID(CATEGORIA_ADULTO));
		cd.setDescuentoimporte(BigDecimal.ZERO);
		cd.setDescuentoporc(BigDecimal.ZERO);

		//Categoria Periodo
		CategoriaPeriodo cp = new CategoriaPeriodo();
		cp.setActivo(Boolean.TRUE);
		cp.setCategoriaDescuento(cd);
		// Calendar.set with year, month and day keeps the current time of day, so the two period
		// bounds carry the clock time of the call.
		Calendar datFin = Calendar.getInstance();
		datFin.set(2300, Calendar.DECEMBER, 31);
		Calendar datInicio = Calendar.getInstance();
		datInicio.set(2000, Calendar.DECEMBER, 31);
		cp.setFecfin(datFin.getTime());
		cp.setFecinicio(datInicio.getTime());
		cp.setFecmodif(new Date());
		cp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		List<CategoriaPeriodo> lsCatPeriodo = new ArrayList<>();
		lsCatPeriodo.add(cp);
		cd.setCategoriaPeriodoList(lsCatPeriodo);
		cd.setCategoriaCtrl(categoriaCtrl);
		cd.setFecmodif(new Date());
		cd.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// Holiday availability is set to the generate-always value of the entity's enum.
		cd.setIndAplicaFeriado(CategoriaDescuento.DisponibilidadeFeriado.GERARSEMPRE.valor());
		cd.setIndImporteOutros(true);
		cd.setIndImportePedagio(true);
		cd.setIndImporteSeguro(true);
		cd.setIndImporteTxEmbarque(true);
		return cd;
	}
	
	/**
	 * Returns false only for a category whose system key is the loyalty key while the URL, user or
	 * password constant is missing or holds a null or empty value; every other category passes.
	 */
	@Override
	public boolean validaCategoriaProgramaFidelidade(final Categoria categoria) {
		if ((categoria.getCvesistema() != null) && (categoria.getCvesistema().equals(CVE_SISTEMA_CATEGORIA_FIDELIDADE))) {
			final Constante url = this.constanteDAO.buscarPorNomeConstante(CONSTANTE_URL_WS_FIDELIDADE);
			final Constante usuario = this.constanteDAO.buscarPorNomeConstante(CONSTANTE_USUARIO_WS_FIDELIDADE);
			final Constante senha = this.constanteDAO.buscarPorNomeConstante(CONSTANTE_SENHA_WS_FIDELIDADE);
			if (url == null || url.getValorconstante() == null || url.getValorconstante().isEmpty() || usuario == null || usuario.getValorconstante() == null
					|| usuario.getValorconstante().isEmpty() || senha == null || senha.getValorconstante() == null || senha.getValorconstante().isEmpty())
				return Boolean.FALSE;
		}
		// Reached both by non-loyalty categories and by loyalty categories whose three constants
		// are all filled.
		return Boolean.TRUE;
	}
	
}
