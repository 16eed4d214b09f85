/*
 * Service over one DAO for fiscal printers and three per-company fiscal settings: non-fiscal
 * totalizers, payment forms and management reports. Most reads and plain saves go straight to the
 * DAO. Each suscribirActualizar method looks up a row with the same company and type, plus more
 * keys for CUSTOM entries, and throws a BusinessException when that row is a different record. It
 * then stamps the active flag, the modification time and the logged-in user's id. Finally it
 * inserts when the entity's id is null and updates otherwise. Payment-form removal marks the row
 * inactive and saves it through the update call.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FiscalImpressoraDAO;
import com.lanbemex.ventaboletos.entidad.FiscalFormapagoEmpresa;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalRelgerencialEmpresa;
import com.lanbemex.ventaboletos.entidad.FiscalTotnaofiscalEmpresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.FiscalImpressoraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("fiscalImpressoraService")
public class FiscalImpressoraServiceImpl implements FiscalImpressoraService {

	@Autowired
	FiscalImpressoraDAO fiscalImpressoraDAO;
	
	/**
	 * Kinds of non-fiscal totalizer. suscribirActualizarTotnaofiscalEmpresa compares the stored
	 * tipototalizador string against CUSTOM.toString(). That is the constant's name because
	 * toString is not overridden, so renaming a constant changes how stored values match.
	 */
	public static enum TipoTotalizadorNaoFiscal
	{
		CancImpPost(false),
		CartaoCredDeb(false),
		CanPassagem(false),
		VendaManual(false),
		ImpressaoPost(false),
		SeguroOpcional(true),
		CancSeguroOpcional(true),
		Multa(true),
		DiferencaMaior(true),
		DiferencaMenor(true),
		CUSTOM(true);
		
		TipoTotalizadorNaoFiscal(boolean pTemEE)
		{
			temEE = pTemEE;
		}
		
		/**
		 * Fixed per constant: false for the first five constants, true for SeguroOpcional through
		 * CUSTOM.
		 */
		private final boolean temEE;

		public boolean isTemEE()
		{
			return temEE;
		}
	}
	
	/**
	 * Only CUSTOM is treated specially: it requires a FormaPago and adds the description to the
	 * duplicate lookup.
	 */
	public static enum TipoFormaPagamento
	{
		TotalCartao,
		PtaAtendido,
		TrocaPassagem,
		Gratuidade,
		CUSTOM
	}
	
	/**
	 * Has no CUSTOM constant, and the report lookup uses only company and type, so each company
	 * can hold one row per type.
	 */
	public static enum TipoRelatorioGerencial
	{
		RelatorioGeral,
		CupomEmbarque,
		CupomEmbGratuidade,
		IdentificacaoPafECF,
		ManifestoFiscal,
		ParametrosConfiguracao,
		IdentificacaoIdaVolta,
		RelatorioDavDiv
	}
	
	@Override
	public List<FiscalImpressora> obtenerTodos() {
		return fiscalImpressoraDAO.obtenerTodos();
	}

	@Override
	public FiscalImpressora obtenerID(Integer id) {
		return fiscalImpressoraDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public FiscalImpressora suscribir(FiscalImpressora entidad) {
		return fiscalImpressoraDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public FiscalImpressora actualizacion(FiscalImpressora entidad) {
		return fiscalImpressoraDAO.actualizacion(entidad);
	}

	@Override
	public List<FiscalTotnaofiscalEmpresa> buscarTotsNaoFiscaisEmpresa(Integer empresaEcfId) {
		return fiscalImpressoraDAO.buscarTotsNaoFiscaisEmpresa(empresaEcfId);
	}

	@Override
	public List<FiscalFormapagoEmpresa> buscarFormaPagoEmpresa(Integer empresaEcfId) {
		return fiscalImpressoraDAO.buscarFormaPagoEmpresa(empresaEcfId);
	}

	@Override
	public List<FiscalRelgerencialEmpresa> buscarItensRelgerencialEmpresa(Integer empresaEcfId) {
		return fiscalImpressoraDAO.buscarItensRelgerencialEmpresa(empresaEcfId);
	}

	@Override
	public List<FiscalTotnaofiscalEmpresa> obtenerTodosTotnaofiscalEmpresa() {
		return fiscalImpressoraDAO.obtenerTodosTotnaofiscalEmpresa();
	}

	@Override
	public FiscalTotnaofiscalEmpresa obtenerIDTotnaofiscalEmpresa(Long id) {
		return fiscalImpressoraDAO.obtenerIDTotnaofiscalEmpresa(id);
	}

	@Transactional
	@Override
	public void borrarTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa totnaofiscalEmpresa) {
		// The audit fields are set on the entity before the DAO call, so the removal records when
		// it happened and which logged-in user made it.
		totnaofiscalEmpresa.setActivo(false);
		totnaofiscalEmpresa.setFecmodif(Calendar.getInstance().getTime());
		totnaofiscalEmpresa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		fiscalImpressoraDAO.borrarTotnaofiscalEmpresa(totnaofiscalEmpresa);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public FiscalTotnaofiscalEmpresa suscribirActualizarTotnaofiscalEmpresa(FiscalTotnaofiscalEmpresa entidad)
			throws BusinessException 
	{
		// These stamps run before the duplicate check. The caller's object therefore carries them
		// even when a BusinessException is thrown below.
		entidad.setActivo(true);
		
		entidad.setFecmodif(Calendar.getInstance().getTime());
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		FiscalTotnaofiscalEmpresa item = null;
		
		// For a non-CUSTOM type, uniqueness is by company and type alone. For CUSTOM, the
		// description is added, and so is the extra event type when one is set, so one company can
		// hold several CUSTOM rows that differ in those fields.
		if(!TipoTotalizadorNaoFiscal.CUSTOM.toString().equals(entidad.getTipototalizador())) {
			item = fiscalImpressoraDAO.buscarTotNaoFiscal(entidad.getEmpresa(), entidad.getTipototalizador());
		}else {
			if(entidad.getTipoeventoextra() == null) {
				item = fiscalImpressoraDAO.buscarTotNaoFiscal(entidad.getEmpresa(), entidad.getTipototalizador(), entidad.getDescricao());
			}else {
				item = fiscalImpressoraDAO.buscarTotNaoFiscal(entidad.getEmpresa(), entidad.getTipototalizador(), entidad.getDescricao(), entidad.getTipoeventoextra());
			}
		}
		
		// A new entity (null id) that matches any existing row is a duplicate.
		if(entidad.getFiscaltotnaofiscalId() == null && item != null) {
			throw new BusinessException("editarTotnaofiscalEmpresaController.MSG.erroTipoTotalizador");
		}
		
		// For an edit, a match is allowed only if it is the same record. Editing id 5 and finding
		// id 5 passes, but finding id 7 throws.
		if(entidad.getFiscaltotnaofiscalId() != null && item != null && !item.getFiscaltotnaofiscalId().equals(entidad.getFiscaltotnaofiscalId())) {
			throw new BusinessException("editarTotnaofiscalEmpresaController.MSG.erroTipoTotalizador");
		}
		
		// A null id means the entity has not been saved yet, so it is inserted; otherwise it is
		// updated.
		if(entidad.getFiscaltotnaofiscalId() == null)
			return fiscalImpressoraDAO.suscribirTotnaofiscalEmpresa(entidad);
		else
			return fiscalImpressoraDAO.actualizarTotnaofiscalEmpresa(entidad);
	}

	@Override
	public List<FiscalFormapagoEmpresa> obtenerTodosFormapagoEmpresa() {
		return fiscalImpressoraDAO.obtenerTodosFormapagoEmpresa();
	}

	@Override
	public FiscalFormapagoEmpresa obtenerIDFormapagoEmpresa(Long id) {
		return fiscalImpressoraDAO.obtenerIDFormapagoEmpresa(id);
	}

	/**
	 * rollbackFor adds BusinessException to the exceptions that roll the transaction back.
	 */
	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public FiscalFormapagoEmpresa suscribirActualizarFormapagoEmpresa(FiscalFormapagoEmpresa entidad)
			throws BusinessException 
	{	
		FiscalFormapagoEmpresa item = null;
		
		// Same duplicate rule as the totalizers, except that CUSTOM entries are matched by
		// company, type and description only.
		if(!TipoFormaPagamento.CUSTOM.toString().equals(entidad.getTipoformapago())) {
			item = fiscalImpressoraDAO.buscarFormaPago(entidad.getEmpresa(), entidad.getTipoformapago());
		}else {
			// Checked before the lookup, so a CUSTOM entry without a FormaPago fails with its own
			// message.
			if(entidad.getFormaPago() == null) throw new BusinessException("editarFormapagoEmpresaController.MSG.formaPagoObligatoria");
			
			item = fiscalImpressoraDAO.buscarFormaPago(entidad.getEmpresa(), entidad.getTipoformapago(), entidad.getDescricao());
		}
		
		if(entidad.getFiscalformapagoempresaId() == null && item != null) {
			throw new BusinessException("editarFormapagoEmpresaController.MSG.erroTipoFormaPago");
		}
		
		if(entidad.getFiscalformapagoempresaId() != null && item != null && !item.getFiscalformapagoempresaId().equals(entidad.getFiscalformapagoempresaId())) {
			throw new BusinessException("editarFormapagoEmpresaController.MSG.erroTipoFormaPago");
		}
		
		// Unlike the totalizer method, stamping happens only after both duplicate checks pass, so
		// a rejected entity is left unchanged.
		entidad.setActivo(true);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		if(entidad.getFiscalformapagoempresaId() == null)
			return fiscalImpressoraDAO.suscribirFormapagoEmpresa(entidad);
		else
			return fiscalImpressoraDAO.actualizacionFormapagoEmpresa(entidad);
	}

	/**
	 * Nothing is deleted here: the row is marked inactive, stamped, and written back with the
	 * update call.
	 */
	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public FiscalFormapagoEmpresa borrarFormapagoEmpresa(FiscalFormapagoEmpresa entidad) {
		entidad.setActivo(false);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return fiscalImpressoraDAO.actualizacionFormapagoEmpresa(entidad);
	}

	@Override
	public List<FiscalRelgerencialEmpresa> obtenerTodosRelgerencialEmpresa() {
		return fiscalImpressoraDAO.obtenerTodosRelgerencialEmpresa();
	}

	@Override
	public FiscalRelgerencialEmpresa obtenerIDRelgerencialEmpresa(Long id) {
		return fiscalImpressoraDAO.obtenerIDRelgerencialEmpresa(id);
	}

	/**
	 * Saves directly, without the duplicate check or the audit stamps that
	 * suscribirActualizarRelgerencialEmpresa applies.
	 */
	@Transactional
	@Override
	public FiscalRelgerencialEmpresa suscribirRelgerencialEmpresa(FiscalRelgerencialEmpresa entidad) {
		return fiscalImpressoraDAO.suscribirRelgerencialEmpresa(entidad);
	}
	
	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public FiscalRelgerencialEmpresa suscribirActualizarRelgerencialEmpresa(FiscalRelgerencialEmpresa entidad)
			throws BusinessException 
	{	
		FiscalRelgerencialEmpresa item = null;
		
		// There is no CUSTOM branch here, so the lookup always uses company and report type only.
		item = fiscalImpressoraDAO.buscarRelGerencial(entidad.getEmpresa(), entidad.getTiporelgerencial());
	
		if(entidad.getFiscalrelgerencialId() == null && item != null) {
			throw new BusinessException("editarRelgerencialEmpresaController.MSG.erroTipoRelgerencial");
		}
		
		if(entidad.getFiscalrelgerencialId() != null && item != null && !item.getFiscalrelgerencialId().equals(entidad.getFiscalrelgerencialId())) {
			throw new BusinessException("editarRelgerencialEmpresaController.MSG.erroTipoRelgerencial");
		}
		
		entidad.setActivo(true);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		if(entidad.getFiscalrelgerencialId() == null)
			return fiscalImpressoraDAO.suscribirRelgerencialEmpresa(entidad);
		else
			return fiscalImpressoraDAO.actualizacionRelgerencialEmpresa(entidad);
	}

	/**
	 * Updates directly, without the duplicate check or audit stamps.
	 */
	@Transactional
	@Override
	public FiscalRelgerencialEmpresa actualizacionRelgerencialEmpresa(FiscalRelgerencialEmpresa entidad)
	{
		return fiscalImpressoraDAO.actualizacionRelgerencialEmpresa(entidad);
	}
}
