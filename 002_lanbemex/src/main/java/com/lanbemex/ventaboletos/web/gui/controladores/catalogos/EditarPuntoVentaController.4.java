package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaBloqueioImpPosterior;
import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PtovtaDiversos;
import com.lanbemex.ventaboletos.entidad.PtovtaEstoque;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.enums.TipoSocio;
import com.lanbemex.ventaboletos.service.CategoriaBloqueioImpPosteriorService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.InstiFinanceiraService;
import com.lanbemex.ventaboletos.service.PerfilFuncionService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.activation.MimetypesFileTypeMap;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Tab;

/**
 * Prototype scope gives each lookup a new controller, so the point of sale and the lists held in
 * fields are never shared between screens.
 */
@SuppressWarnings("serial")
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer {
	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);

	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private InstiFinanceiraService ptovtaBancoService;
	@Autowired
	private UsuarioService usuarioService;
	@Autowired
	private CategoriaBloqueioImpPosteriorService categoriaBloqueioImpPosteriorService;
	@Autowired
	private PerfilFuncionService perfilFuncionService;	
	
	private PuntoVenta puntoVenta;
	private MyListbox categoriasBloqImpPosteriorList;
	private MyListbox empresaContaBancariaList;
	private List<Empresa> lsEmpresasBloquear;
	private List<Empresa> lsEmpresas;
	private List<EmpresaContaBancaria> lsEmpresaContaBancarias;

	private Radio radTotvsSi;
	private Radio radTotvsNo;
	private Radio radTotvsErro;
	private Radio radTipoPagamentoBoleto;
	private Radio radIndBloquear;
	private Radio radIndLiberar;
	private MyComboboxPuntoVenta cmbPuntoVentaPadre;
	
	private Combobox cmbEmpresa;
	private Combobox cmbEmpresaPtoVta;
	private Combobox cmbParada;
	private Combobox cmbTipoPontoVenta;
	private Combobox cmbMoneda;
	private Combobox cmbBanco;
	private Combobox cmbConexion;
	private Combobox cmbUsuarioBancario;
	private Combobox cmbLogFiles;
	private Combobox cmbLogFilesAG;
	private Combobox cmbBloqVendaImpPosterior;
	
	private MyTextbox txtNome;
	private MyTextbox txtNumFax;
	private MyTextbox txtNumDoCPuntoVenta;
	private MyTextbox txtRazonSocial;
	private MyTextbox txtIdEquivalencia;
	private MyTextbox dscUsuarioInternet;
	private MyTextbox dscContrasenaInternet;
	private MyTextbox comentarios;
	
	private Datebox dateAbertura;
	
	private Intbox txtMaxCancelacion;
	  
	private Textbox txtNumPtoVta;
	private Textbox txtNomeBanco;
	private Textbox numtelefonodos;
	private Textbox numtelefonouno;
	
	private Checkbox checkCancelaPTA;
	private Checkbox checkUTRRepasse;
	private Checkbox checkCancelaPassNormal;
	private Checkbox ckIsento;
	
	private MyTextbox txtNumIEPuntoVenta;
	private Checkbox ckValidarTempoParaImpressao;
	private Checkbox ckIndEstoqueMotorista;
	private Checkbox checkBloqDevolveReativaOutroPto;
	private Checkbox checkIndQrcodeCatracaRodEAN13;
	private Checkbox checkIndVendeFlexBus;
	private Checkbox checkIndQrcodeTaxaEmbarqueRodTTL;
	private Checkbox ckIndBloqueiaCancelamentoImpressaoPosterior;
	private Checkbox ckIndBloqueiaCancelamentoBilheteImpresso;
	private Decimalbox txtTaxaConvenienciaPorc;
	private Doublebox txtMaximoTaxaConveniencia;
	private Intbox intTiempoMaxBoletoEnVenta;
	private Intbox intTempoServicoEmVenda;
	
    private Tab tabEndereco;
    private Tab tabComissao;
    private Tab tabBanco;
    private Tab tabTitular;
    private Tab tabDiversos;
    private Tab tabHorario;
    private Tab tabFormaPago;
    private Tab tabEmpresaVenta;
    private Tab tabEmpresaBloqeuada;
    private Tab tabLocalidades;
    private Tab tabSeguroTaxaEmbarque;
    private Tab tabTipoPassageiro;
    private Tab tabfechamentoCntCorrente;
    private Tab tabBloqueiaVendaImpPosterior;
    private Tab tabAnrifraude;
    private Tab tabExcecaoMultaCancelamento;
    private Tab tabHistorico;
    private Tab tabRecoleccion;
	
    private List<Empresa> lsEmpresasCobrancaAdicional; 
	private List<CobrancaAdcPuntoVenta> lsTodasCobrancas;
	
	private boolean isPerfilFuncionBloqueiaDesbloqueiaPontoVenda;
	
	//Bloqueio de descontos via API
	private Checkbox checkIndBloqueioDescontoAPI;
	private Checkbox checkIndBloqueioDescontoWEB;

	private Checkbox checkIndTaxaConvenienciaOrgaoConcedente;
	
	private Checkbox checkIndVendaComJuros;
	
	/**
	 * Esconde as abas e desabilita os campos do cadastro quando o usuario
	 * so pode bloquear/desbloquear o ponto de venda.
	 */
	private void validaPerfilFuncionBloqueiaDesbloqueiaPontoVenda() {
		// When the flag is false nothing is touched, and the screen keeps its normal state. The
		// flag field must be set before this is called.
		if (isPerfilFuncionBloqueiaDesbloqueiaPontoVenda){
			//Desabilitar TODOS os campos que estão no sistema
			
			//Desabilitar todas as Tabs do CADASTRO
			tabEndereco.setVisible(false);
			tabComissao.setVisible(false);
			tabBanco.setVisible(false);
			tabTitular.setVisible(false);
			tabDiversos.setVisible(false);
			tabHorario.setVisible(false);
			tabFormaPago.setVisible(false);
			tabEmpresaVenta.setVisible(false);
			tabEmpresaBloqeuada.setVisible(false);
			tabLocalidades.setVisible(false);
			tabSeguroTaxaEmbarque.setVisible(false);
			tabTipoPassageiro.setVisible(false);
			tabfechamentoCntCorrente.setVisible(false);
			tabBloqueiaVendaImpPosterior.setVisible(false);
			tabAnrifraude.setVisible(false);
			tabExcecaoMultaCancelamento.setVisible(false);
			tabHistorico.setVisible(false);
			tabRecoleccion.setVisible(false);
			 
			 
			//Desabilitar os campos do CADASTRO
			txtNome.setDisabled(true);
			txtIdEquivalencia.setDisabled(true);
			txtNumPtoVta.setDisabled(true);
			txtMaxCancelacion.setDisabled(true);
			radTotvsSi.setDisabled(true);
			radTotvsNo.setDisabled(true);
			radTotvsErro.setDisabled(true);
			radTipoPagamentoBoleto.setDisabled(true);
			radIndBloquear.setDisabled(true);
			radIndLiberar.setDisabled(true);
			txtMaxCancelacion.setDisabled(true);
			cmbParada.setDisabled(true);
			cmbEmpresa.setDisabled(true);
			cmbTipoPontoVenta.setDisabled(true);
			cmbMoneda.setDisabled(true);
			cmbPuntoVentaPadre.setDisabled(true);

			numtelefonouno.setDisabled(true);
			numtelefonodos.setDisabled(true);
			txtNumFax.setDisabled(true);

			cmbConexion.setDisabled(true);
			cmbUsuarioBancario.setDisabled(true);
			
			dscUsuarioInternet.setDisabled(true);
			dscContrasenaInternet.setDisabled(true);
			txtNumDoCPuntoVenta.setDisabled(true);
			txtRazonSocial.setDisabled(true);
			txtNumIEPuntoVenta.setDisabled(true);
			ckIsento.setDisabled(true);

			ckValidarTempoParaImpressao.setDisabled(true);
			comentarios.setDisabled(true);
			ckIndEstoqueMotorista.setDisabled(true);
			txtMaximoTaxaConveniencia.setDisabled(true);
			checkBloqDevolveReativaOutroPto.setDisabled(true);  
			ckIndBloqueiaCancelamentoImpressaoPosterior.setDisabled(true);
			ckIndBloqueiaCancelamentoBilheteImpresso.setDisabled(true);

			checkCancelaPassNormal.setDisabled(true);
			checkCancelaPTA.setDisabled(true);
			checkUTRRepasse.setDisabled(true);
			
			intTiempoMaxBoletoEnVenta.setDisabled(true);
			intTempoServicoEmVenda.setDisabled(true);
			checkIndQrcodeCatracaRodEAN13.setDisabled(true);
			checkIndVendeFlexBus.setDisabled(true);
			checkIndQrcodeTaxaEmbarqueRodTTL.setDisabled(true);
			dateAbertura.setDisabled(true);
			txtTaxaConvenienciaPorc.setDisabled(true);
			
			checkIndBloqueioDescontoAPI.setDisabled(true);
			checkIndBloqueioDescontoWEB.setDisabled(true);
			 
			checkIndTaxaConvenienciaOrgaoConcedente.setDisabled(true);
			checkIndVendaComJuros.setDisabled(true);
		}
	}
	
	@Transactional
	public boolean isPerfilFuncionBloqueiaDesbloqueiaPontoVenda() {
		// Verifica se algum perfil do Usuario logado permite apenas bloqueio/desbloqueio de agencia.
		final Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		final List<UsuarioPerfil> listUsuarioPerfil = usuarioLogado.getUsuarioPerfilList();
		for (final UsuarioPerfil up : listUsuarioPerfil) {
			final List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (final PerfilFuncion pf : listPerfilFuncion) {
				 // The match is exact and case-sensitive. The first matching function ends the
				 // search, and a user with no profiles gets false.
				 if (pf.getFuncionSistema().getDescruta().equals("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.PERMITEAPENASBLOQUEIODESBLOQUEIOAGENCIA")) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Debe retornar true si el perfil de usuario logado permite entrar la aba de recollección
	 */
	public boolean isPerfilFuncionRecollecion(){
		// The check is delegated to the service, keyed by the logged user's id.
		return perfilFuncionService.usuarioPossuiPermissaoFuncionalidade(UsuarioLogado.getUsuarioLogado().getUsuarioId(), "COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.RECOLECCION");
	}

	/**
	 * Obtém empresas do usuário logado, mais uma opção contendo todas as empresas.
	 */
	private List<Empresa> obterEmpresasUsuarioLogadoComOpcaoTodas() {
		final List<Empresa> listaEmpresas = new ArrayList<Empresa>();
		// The entry with id -1 goes first, ahead of the logged user's own companies.
		listaEmpresas.add(empresaService.obtenerID(-1));
		listaEmpresas.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		return listaEmpresas;
	}
	
	
	
	/**
	 * Compacta o log selecionado e inicia o download para o cliente.
	 */
	private void downloadLogIntegracao(final Combobox cmb) {
		// An item must be selected in the combobox. The file name is its value's toString, placed
		// under the jboss.server.log.dir system property.
		final String fileName = System.getProperty("jboss.server.log.dir") + "/" + cmb.getSelectedItem().getValue().toString();
		// The zip name comes from the selected log name with every "log" replaced by "zip", so
		// "integracao.log" becomes "integracao.zip" and "log_1.log" becomes "zip_1.zip".
		final String fileZip = System.getProperty("jboss.server.log.dir") + "/" + cmb.getSelectedItem().getValue().toString().replace("log", "zip");
		
		try {
			excluirArquivosZip();
			compactarArquivo(fileZip, fileName);
			
			final File file = new File(fileZip);
			// If compacting produced no zip, no download is started.
			if (file.exists()) {
				FileInputStream inputStream = new FileInputStream(file);
			    // The content type is chosen by MimetypesFileTypeMap from the zip's file name.
			    Filedownload.save(inputStream, new MimetypesFileTypeMap().getContentType(file), file.getName());
			}
			file.delete();
			
		} catch (FileNotFoundException e) {
			// Errors are only printed to the stack trace, so the user gets no message.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public void onClick$btnAddCategoriaBloqueioImpPosterior(final Event event) {
			
		final CategoriaBloqueioImpPosterior cat = new CategoriaBloqueioImpPosterior();
		// With no category selected, the click does nothing.
		if (cmbBloqVendaImpPosterior.getSelectedItem() == null) {
				return;
		}
		cat.setCategoria((Categoria)cmbBloqVendaImpPosterior.getSelectedItem().getValue());
		cat.setPuntoventa(puntoVenta);
		puntoVenta.addCategoriaBloqImpPosterior(cat);			
		// The listbox is rebound to the point of sale's list so the new entry shows.
		categoriasBloqImpPosteriorList.setData(puntoVenta.getCategoriaBloqImpPosteriorList());
		}

	public void onClick$btnRemoveCategoriaBloqueioImpPosterior (final Event event) {
			
		try {
			final int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarCategoriaBloqueioImpPosterior"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			
			// Only a YES answer removes anything.
			if (resp == Messagebox.YES) {
				
				final CategoriaBloqueioImpPosterior cat = (CategoriaBloqueioImpPosterior) categoriasBloqImpPosteriorList.getSelected();
				// The category leaves the in-memory list first and is then deleted through the
				// service.
				puntoVenta.removeCategoriaBloqImpPosterior(cat);				
				categoriaBloqueioImpPosteriorService.borrar(cat);
				categoriasBloqImpPosteriorList.setData(puntoVenta.getCategoriaBloqImpPosteriorList());
			}			
			
		} catch (final Exception e) {
			// Any failure, including one from the dialog or the delete, is only logged. The user
			// sees no message.
			log.error("", e);
		}
	}

	
	public void onClick$btnDownload(final Event event) {
		
		downloadLogIntegracao(cmbLogFiles);
	}
	
	public void onClick$btnDownloadAG(final Event event) {
		
		downloadLogIntegracao(cmbLogFilesAG);
	}

	@Transactional
	public boolean validaFuncionTipoBoletoBloqueado() {

		// Users limited to block/unblock never get this permission, whatever their profiles say.
		// This reads the field, so it must already be set.
		if(isPerfilFuncionBloqueiaDesbloqueiaPontoVenda){
			return false;
		}
		
		// valida os perfis que o usuario logado possui 
		final List<String> listClavesPermisos = new ArrayList<String>();
		// monta a lista com as descricoes das funcionalidades que o usuario possui acesso
		final Usuario usuarioLogado = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		final List<UsuarioPerfil> listUsuarioPerfil = usuarioLogado.getUsuarioPerfilList();
		
		for (final UsuarioPerfil up : listUsuarioPerfil) {
			final List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for (final PerfilFuncion pf : listPerfilFuncion) {
				listClavesPermisos.add(pf.getFuncionSistema().getDescruta());
			}
		}
		
		// All profiles are gathered first, so one matching function in any profile is enough.
		// Duplicates do not matter.
		if (listClavesPermisos.contains("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.TIPOBOLETOBLOQUEADO")) {
			return true;
		}
		
		return false;
	}

	public void clearCombobox(final Combobox combobox) {
		final int size = combobox.getItemCount();
		// Items are removed from the last index down, so each removal leaves the indexes still to
		// be removed unchanged.
		for (int i = size - 1; i >= 0; i--) {
			combobox.removeItemAt(i);
		}
	}
	
	/**
	 * The three entity lists in fields are iterated directly, so they must be loaded (non-null)
	 * before this runs.
	 */
	public void popularCombobox(final Combobox cmbConta, final Combobox cmbPessoa, final Combobox cmbForm, final Combobox cmbLote, final Combobox cmbPosicao, final Combobox cmbReceita, final Combobox cmbEmpresas, final Combobox cmbUsuarioEmpresa,final Combobox cmbEmpresaCobranca,final Combobox cmbCobrancasPuntoVenta,final Combobox cmbTipoSocio) throws Exception {
		
		clearCombobox(cmbConta);
		clearCombobox(cmbPessoa);
		clearCombobox(cmbForm);
		clearCombobox(cmbLote);
		clearCombobox(cmbPosicao);
		clearCombobox(cmbEmpresas);
		clearCombobox(cmbUsuarioEmpresa);
		clearCombobox(cmbEmpresaCobranca);
		clearCombobox(cmbCobrancasPuntoVenta);
		
		for (CobrancaAdcPuntoVenta cb : lsTodasCobrancas) {
			Comboitem comboItem = new Comboitem(cb.getDescricao());
			comboItem.setValue(cb);
			comboItem.setParent(cmbCobrancasPuntoVenta);
		}
		
		for(Empresa e: lsEmpresasCobrancaAdicional){
			Comboitem comboItem = new Comboitem(e.getNombempresa());
			comboItem.setValue(e);
			comboItem.setParent(cmbEmpresaCobranca);
		}

		for(Empresa e: lsEmpresasBloquear){
			Comboitem comboItem = new Comboitem(e.getNombempresa());
			comboItem.setValue(e);
			comboItem.setParent(cmbEmpresas);
		}

		// These comboboxes store the enum's valor() as item value, while cmbTipoSocio below stores
		// the enum constant itself.
		for (final PtovtaAgencia.enumTipoConta p : PtovtaAgencia.enumTipoConta.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbConta);
		}
		
		for (final PtovtaAgencia.enumTipoPessoa p : PtovtaAgencia.enumTipoPessoa.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbPessoa);
		}
		// The same PtovtaEstoque enum fills both the lot and the form comboboxes.
		for (final PtovtaEstoque.gerarEnum p : PtovtaEstoque.gerarEnum.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbLote);
		}
		for (final PtovtaEstoque.gerarEnum p : PtovtaEstoque.gerarEnum.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbForm);
		}
		for (final PtovtaDiversos.gerarEnum p : PtovtaDiversos.gerarEnum.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbPosicao);
		}
		for (final PtovtaComissao.Receita p : PtovtaComissao.Receita.values()) {
			final Comboitem comboItem = new Comboitem(p.descricao());
			comboItem.setValue(p.valor());
			comboItem.setParent(cmbReceita);
		}
	
		// With a null or empty list nothing is added, not even the blank entry. Otherwise an empty
		// Empresa is appended to lsEmpresas itself and becomes the last item in the combobox.
		if(lsEmpresas != null && !lsEmpresas.isEmpty()){
			Empresa empresaTodos = new Empresa();
			lsEmpresas.add(empresaTodos);
			for(Empresa e :lsEmpresas){
				Comboitem comboItem = new Comboitem(e.getNombempresa());
				comboItem.setValue(e);
				comboItem.setParent(cmbUsuarioEmpresa);
			}
		}
		
		for (TipoSocio tipoSocio : TipoSocio.values()) {
			// The label shown is the enum's toString.
			Comboitem comboItem = new Comboitem(tipoSocio.toString());
			comboItem.setValue(tipoSocio);
			comboItem.setParent(cmbTipoSocio);
		}
	}

	public void onSelect$cmbBanco() {
		final InstiFinanceira banco = (InstiFinanceira)cmbBanco.getSelectedItem().getValue();
		// The text box receives the bank's codigo.
		txtNomeBanco.setValue(banco.getCodigo());
	}
	
	public void onSelect$cmbEmpresaPtoVta() {
		final Empresa empresa = (Empresa)cmbEmpresaPtoVta.getSelectedItem().getValue();
		lsEmpresaContaBancarias = ptovtaBancoService.buscarContasBancariasPorIdEmpresa(empresa.getEmpresaId());
		// The list is emptied first so a company without accounts shows nothing, instead of the
		// previous company's accounts.
		empresaContaBancariaList.setData(new ArrayList<EmpresaContaBancaria>(0));
		// A null or empty result leaves the list empty.
		if (lsEmpresaContaBancarias != null && !lsEmpresaContaBancarias.isEmpty()) {
			empresaContaBancariaList.setData(lsEmpresaContaBancarias);
		}
	}
}
