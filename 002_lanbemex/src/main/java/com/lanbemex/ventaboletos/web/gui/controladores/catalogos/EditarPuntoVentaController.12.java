package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;
import com.lanbemex.ventaboletos.entidad.PtovtaExcecaoMultaCanc;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.PtovtaAntifraudeService;
import com.lanbemex.ventaboletos.service.PtovtaExcecaoMultaCancService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagemAllowNull;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.event.SelectEvent;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.api.Timebox;

@SuppressWarnings("serial")
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer {
	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);

	@Autowired private PtovtaAntifraudeService ptovtaAntifraudeService;
	@Autowired private PtovtaExcecaoMultaCancService ptovtaExcecaoMultaCancService;

	private PuntoVenta puntoVenta;
	private MyListbox categoriaList;
	private MyListbox formaPagoList;
	private MyListbox ptovtaHistoricoList;
	private MyListbox ptovtaHistoricoFormaPagoList;
	private MyListbox ptovtaAntifraudeList;
	private MyListbox ptovtaExcecaoMultaCancList;
	private List<Categoria> lsCategoriaBloquear;
	private List<Empresa> lsEmpresasSemTodos;
	private List<Empresa> lsEmpresasFormapago;
	private List<EmpresaContaBancaria> lsEmpresaContaBancarias;
	private Radio radAprobacionLatente;
	private Radio radIndvendsegtabelaSi;
	private Radio radIndvendsegtabelaNo;
	private Radio radIndestansegtabelaSi;
	private Radio radIndestansegtabelaNo;
	private Radio radIndBloquear;
	private Radio radIndLiberar;
	private MyComboboxEstandar cmbEmpresasContaBancarias;
	private Datebox dateFechamento;
	private Timebox txtTempoParaImpressao;
	private Checkbox ckValidarTempoParaImpressao;
	private Row rowDateFechamento;
	private Decimalbox txtTaxaConvenienciaPorc;
	private Doublebox txtMaximoTaxaConveniencia;
	private ConstraintPorcentagemAllowNull ct;
	private Set<Object> lsCategoriaSel;
	private Textbox descricaoCobranca;
	private Doublebox valorCobrancaAdicional;
	private List<Empresa> lsEmpresasCobrancaAdicional;
	private List<CobrancaAdcPuntoVenta> lsTodasCobrancas;
	private Combobox cmbEmpresaCobranca;
	private Radio radioDiario;
	private Radio radioSemanal;
	private Radio radioMensal;
	private Radio radioSegunda;
	private Radio radioTerca;
	private Radio radioQuarta;
	private Radio radioQuinta;
	private Radio radioSexta;
	private Radio radioPrimeiroDiaMes;
	private Radio radioUltimoDiaMes;
	private MyListbox cobrancaAdicionalList;
	private Radio radioProximoCiclo;
	private Radio radioProximoDia;
	private CobrancaAdcPuntoVenta cobrancaAux = new CobrancaAdcPuntoVenta();
	private Datebox dataInicioCobranca;
	private Datebox dataFimCobranca;

	@SuppressWarnings({ "unchecked" })
	public void onClick$btnRemoveChaveAntifraude(Event event){
		try {
			final PtovtaAntifraude ptovtaAntifraude = (PtovtaAntifraude) ptovtaAntifraudeList.getSelected();
			if (ptovtaAntifraude != null) {
				int resp = Messagebox.show(
						Labels.getLabel("editarPuntoVentaController.MSG.borrarChaveAntifraude", new String[] {(ptovtaAntifraude.getEmpresa()!=null)?ptovtaAntifraude.getEmpresa().getNombempresa():""}),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					puntoVenta.removeChaveAntifurto(ptovtaAntifraude);
					//verifica se eh um registro ja cadastrado (primaryKey != null) para realizar o delete do registro
					if(ptovtaAntifraude.getPtovtaAntifraudeId() != null){
						ptovtaAntifraudeService.borrar(ptovtaAntifraude);
					}
					ptovtaAntifraudeList.setData(puntoVenta.getPtovtaAntifraudes());
				}
			}
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	@SuppressWarnings({ "unchecked" })
	public void onClick$btnRemoveExcecaoMultaCanc(Event event){
		try {
			final PtovtaExcecaoMultaCanc ptovtaExcecaoMultaCanc = (PtovtaExcecaoMultaCanc) ptovtaExcecaoMultaCancList.getSelected();
			if (ptovtaExcecaoMultaCanc != null) {
				String nomeEmpresa = (ptovtaExcecaoMultaCanc.getEmpresa()!=null)?ptovtaExcecaoMultaCanc.getEmpresa().getNombempresa():"";
				String nomeOrgao = (ptovtaExcecaoMultaCanc.getOrgaoConcedente() != null)? ptovtaExcecaoMultaCanc.getOrgaoConcedente().getDescOrgao(): "";
				int resp = Messagebox.show(
						Labels.getLabel("editarPuntoVentaController.MSG.borrarChaveExcecaoMultaCancJaCadastrada", new String[] {nomeEmpresa, nomeOrgao}),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					puntoVenta.removePtovtaExcecaoMultaCanc(ptovtaExcecaoMultaCanc);
					//verifica se eh uma exception ja cadastrado (primaryKey != null) para realizar o delete do registro
					if(ptovtaExcecaoMultaCanc.getPtovtaExcecaoMultaCancId() != null){
						ptovtaExcecaoMultaCancService.borrar(ptovtaExcecaoMultaCanc);
					}
					ptovtaExcecaoMultaCancList.setData(puntoVenta.getPtovtaExcecaoMultaCancList());
				}
			}
		} catch (Exception e) {
			log.error("Erro ao processar remocao Exception Multa Cancelamento", e);
		}
	}


	@SuppressWarnings({ "unchecked" })
	private void verPtovtaAntifraude(final PtovtaAntifraude ptovtaAntifraude){
		Map<String, Object> args;
		args = new HashMap<String, Object>();
		args.put("ptovtaComissao", ptovtaAntifraude);
		args.put("puntoVenta", puntoVenta);
		args.put("ptovtaAntifraudeList", ptovtaAntifraudeList);
		openWindow("/gui/catalogos/editarPtovtaAntifraude.zul",
				Labels.getLabel("editarPtovtaAntifraudeController.window.title"),
				args, MODAL);
	}
		
	//Quando NAO VENDE outros pontos de venda = "NAO", nao precisa informar os outros pontos de venda que estao excessoes
	public void onClick$radIndvendsegtabelaNo(final Event event){
		if(radIndvendsegtabelaNo.isChecked())
		{
			this.radIndestansegtabelaSi.setDisabled(true);
			this.radIndestansegtabelaNo.setDisabled(true);
			this.radIndestansegtabelaNo.setChecked(true);
		}
	}
	
	public void onClick$ckValidarTempoParaImpressao(final Event event){
		if(ckValidarTempoParaImpressao.isChecked()){
			txtTempoParaImpressao.setDisabled(Boolean.FALSE);
			txtTempoParaImpressao.setValue(null);
		}else{
			txtTempoParaImpressao.setDisabled(Boolean.TRUE);
			txtTempoParaImpressao.setValue(null);
		}
	}
	
	public void onClick$radAprobacionLatente(final Event event){
		if(radAprobacionLatente.isChecked()){
			rowDateFechamento.setVisible(Boolean.TRUE);
		}
	}
	
	public void onClick$radAprobacionAutorizado(final Event event){
		if(!radAprobacionLatente.isChecked()){
			dateFechamento.setValue(puntoVenta.getDateFechamento());
			rowDateFechamento.setVisible(Boolean.FALSE);
		}
	}
	
	public Boolean isPermissaoEditarComissao() {
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.EDITARCOMISSAO");
	}

	public List<EmpresaContaBancaria> getLsEmpresaContaBancarias() {
		return lsEmpresaContaBancarias;
	}

	public void setLsEmpresaContaBancarias(
			List<EmpresaContaBancaria> lsEmpresaContaBancarias) {
		this.lsEmpresaContaBancarias = lsEmpresaContaBancarias;
	}

	public MyComboboxEstandar getCmbEmpresasContaBancarias() {
		return cmbEmpresasContaBancarias;
	}

	public void setCmbEmpresasContaBancarias(
			MyComboboxEstandar cmbEmpresasContaBancarias) {
		this.cmbEmpresasContaBancarias = cmbEmpresasContaBancarias;
	}

	public List<Empresa> getLsEmpresasFormapago() {
		return lsEmpresasFormapago;
	}

	public void setLsEmpresasFormapago(List<Empresa> lsEmpresasFormapago) {
		this.lsEmpresasFormapago = lsEmpresasFormapago;
	}

	public Timebox getTxtTempoParaImpressao() {
		return txtTempoParaImpressao;
	}

	public void setTxtTempoParaImpressao(Timebox txtTempoParaImpressao) {
		this.txtTempoParaImpressao = txtTempoParaImpressao;
	}

	public Checkbox getCkValidarTempoParaImpressao() {
		return ckValidarTempoParaImpressao;
	}

	public void setCkValidarTempoParaImpressao(Checkbox ckValidarTempoParaImpressao) {
		this.ckValidarTempoParaImpressao = ckValidarTempoParaImpressao;
	}
	
	public MyListbox getPtovtaHistoricoList() {
		return ptovtaHistoricoList;
	}

	public void setPtovtaHistoricoList(MyListbox ptovtaHistoricoList) {
		this.ptovtaHistoricoList = ptovtaHistoricoList;
	}
	
	public List<Categoria> getLsCategoriaBloquear() {
		return lsCategoriaBloquear;
	}
	
	public void setLsCategoriaBloquear(List<Categoria> lsCategoriaBloquear) {
		this.lsCategoriaBloquear = lsCategoriaBloquear;
	}
	
	
	public Decimalbox getTxtTaxaConvenienciaPorc() {
		return txtTaxaConvenienciaPorc;
	}

	public void setTxtTaxaConvenienciaPorc(Decimalbox txtTaxaConvenienciaPorc) {
		this.txtTaxaConvenienciaPorc = txtTaxaConvenienciaPorc;
	}
	
	public Doublebox getTxtMaximoTaxaConveniencia() {
		return txtMaximoTaxaConveniencia;
	}

	public void setTxtMaximoTaxaConveniencia(Doublebox txtMaximoTaxaConveniencia) {
		this.txtMaximoTaxaConveniencia = txtMaximoTaxaConveniencia;
	}
	
	public ConstraintPorcentagemAllowNull getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagemAllowNull ct) {
		this.ct = ct;
	}
	
	public Radio getRadIndvendsegtabelaSi() {
		return radIndvendsegtabelaSi;
	}

	public void setRadIndvendsegtabelaSi(Radio radIndvendsegtabelaSi) {
		this.radIndvendsegtabelaSi = radIndvendsegtabelaSi;
	}

	public Radio getRadIndvendsegtabelaNo() {
		return radIndvendsegtabelaNo;
	}

	public void setRadIndvendsegtabelaNo(Radio radIndvendsegtabelaNo) {
		this.radIndvendsegtabelaNo = radIndvendsegtabelaNo;
	}
	
	public List<Empresa> getLsEmpresasSemTodos() {
		return lsEmpresasSemTodos;
	}

	public MyListbox getCategoriaList() {
		return categoriaList;
	}
	
	public void setCategoriaList(MyListbox categoriaList) {
		this.categoriaList = categoriaList;
	}
	
	public void autoCompleteBandbox(String change){
		categoriaList.clear();
		if(StringUtils.isNotEmpty(change)){
			for (Object categoria : lsCategoriaBloquear) {
				if (categoria.toString().toUpperCase().contains(change.toUpperCase())) {
					categoriaList.addItemNovo(categoria);
				}
			}
		}else{
			inserirItensLista(lsCategoriaBloquear);
		}
		categoriaList.selectItems(new ArrayList<Object>(lsCategoriaSel));
	}
	
	private void inserirItensLista(Collection<?> itensLista) {
		for (Object c : itensLista) {
			categoriaList.addItemNovo(c);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void onSelect$categoriaList(Event ev) {
		ForwardEvent fev = (ForwardEvent) ev;
		SelectEvent selEv = (SelectEvent) fev.getOrigin();
		Listitem i = (Listitem) selEv.getReference();
		if (i.isSelected()) {
			lsCategoriaSel.add(i.getValue());
		} else {
			lsCategoriaSel.remove(i.getValue());
		}
	}

	public void onCheck$radIndBloquear(Event event){
		inverterAbaTipoAssagem(Boolean.TRUE);
	}
	
	public void onCheck$radIndLiberar(Event event){
		inverterAbaTipoAssagem(Boolean.FALSE);
	}
	
	/**
	 * Pede confirmacao da alteracao do comportamento da aba Tipo de Passagem;
	 * se for negada, volta a selecao anterior.
	 */
	private void inverterAbaTipoAssagem(Boolean isBloquear) {
		if(puntoVenta != null && puntoVenta.getPuntoventaId() != null){
			try {
				int resp = Messagebox.show(
						Labels.getLabel("editarPuntoVentaController.lbComportamentoAbaTipoPassagem.mensagemAlerta.value"),
						Labels.getLabel("editarPuntoVentaController.window.title"),
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

				if (resp != Messagebox.NO) {
					return;
				}
				voltarSelecaoIndBloquear(isBloquear);
				return;
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
		}
	}

	/**
	 * Abre a janela de motivo da forma de pagamento.
	 * */
	public void abrirMotivoFormaPagamento(final FormaPagoDet	formaPagoDet, final Boolean inclusao, final Integer empresaId ){
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("puntoVenta", puntoVenta);
		args.put("formaPagoDet", formaPagoDet);
		args.put("formaPagoList", this.formaPagoList);
		args.put("ptovtaHistoricoFormaPagoList", ptovtaHistoricoFormaPagoList);
		args.put("inclusao", inclusao);
		args.put("empresaId", empresaId);
		openWindow("/gui/catalogos/editarPuntoVentaMotivoFormaPago.zul",
				Labels.getLabel("editarPuntoVentaMotivoFormaPagoController.window.title", new String[]{puntoVenta.getNombpuntoventa()}),
				args, MODAL);
	}
	
	/*
	 * metodo utilizado para voltar a selecao do radio anterior ao inicial
	 * no qual onCheck foi chamado 
	 * */
	private void voltarSelecaoIndBloquear(Boolean isBloquear) {
		if(isBloquear)
			radIndLiberar.setSelected(Boolean.TRUE);
		else
			radIndBloquear.setSelected(Boolean.TRUE);
	}
	
	public List<Empresa> getLsEmpresasCobrancaAdicional() {
		return lsEmpresasCobrancaAdicional;
	}
	
	
	public List<CobrancaAdcPuntoVenta> getLsTodasCobrancas() {
		return lsTodasCobrancas;
	}

	public void setLsTodasCobrancas(List<CobrancaAdcPuntoVenta> lsTodasCobrancas) {
		this.lsTodasCobrancas = lsTodasCobrancas;
	}

	public void setLsEmpresasCobrancaAdicional(
			List<Empresa> lsEmpresasCobrancaAdicional) {
		this.lsEmpresasCobrancaAdicional = lsEmpresasCobrancaAdicional;
	}
	
	public void onCheck$radioDiario(Event event){
		deselecionaSemana();
		deselecionaMensal();
	}

	public void onCheck$radioSemanal(Event event){
		deselecionaMensal();
	}
	
	public void onCheck$radioMensal(Event event){
		deselecionaSemana();
	}

	public void onCheck$radioSegunda(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}

	public void onCheck$radioTerca(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}

	public void onCheck$radioQuarta(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}

	public void onCheck$radioQuinta(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}

	public void onCheck$radioSexta(Event onCheck){
		selecaoRadioButtonCobrancaAdicional();
	}
	
	public void onCheck$radioPrimeiroDiaMes(Event event){
		selecionadoDiasDoMes();
	}
	
	public void onCheck$radioUltimoDiaMes(Event envent){
		selecionadoDiasDoMes();
	}

	private void selecionadoDiasDoMes(){
		if(radioPrimeiroDiaMes.isSelected() || radioUltimoDiaMes.isSelected()){
			deselecionaSemana();
			radioMensal.setSelected(true);
			radioSemanal.setSelected(false);
		}
	}
	
	private void selecaoRadioButtonCobrancaAdicional(){
		if(radioSegunda.isSelected() || radioTerca.isSelected() || radioQuarta.isSelected() || radioQuinta.isSelected() || radioSexta.isSelected()){
			radioSemanal.setSelected(true);
			radioDiario.setSelected(false);			
			radioMensal.setSelected(false);
		}
	}
	
	private void deselecionaSemana() {
		radioSegunda.setSelected(false);
		radioTerca.setSelected(false);
		radioQuarta.setSelected(false);
		radioQuinta.setSelected(false);
		radioSexta.setSelected(false);
	}

	private void deselecionaMensal(){
		radioPrimeiroDiaMes.setSelected(false);
		radioUltimoDiaMes.setSelected(false);
	}

	public void onClick$btnSalvarCobrancaAdicional(Event ev){
		if(!validaInsercaoCobrancaAdicional()){
			return;
		}
		boolean novo = true;
		for (CobrancaAdcPuntoVenta p : puntoVenta.getCobrancaAdicionalList()) {
			if(p.getCobrancaAddPuntoVenta_id() != null && p.getActivo() && p.equals(cobrancaAux)){
				cobrancaAux = p;
				novo = false;
			}
		}
		if(novo){
			cobrancaAux = new CobrancaAdcPuntoVenta();
		}
		Empresa empresa = (Empresa) cmbEmpresaCobranca.getSelectedItem().getValue();
		cobrancaAux.setDescricao(descricaoCobranca.getValue());
		cobrancaAux.setEmpresa(empresa);
		cobrancaAux.setValor(BigDecimal.valueOf(valorCobrancaAdicional.getValue()));
		cobrancaAux.setPuntoVenta(puntoVenta);
		cobrancaAux.setDiario(radioDiario.isSelected());
		cobrancaAux.setSemanal(radioSemanal.isSelected());
		cobrancaAux.setMensal(radioMensal.isSelected());
		cobrancaAux.setSegunda(radioSegunda.isSelected());
		cobrancaAux.setTerca(radioTerca.isSelected());
		cobrancaAux.setQuarta(radioQuarta.isSelected());
		cobrancaAux.setQuinta(radioQuinta.isSelected());
		cobrancaAux.setSexta(radioSexta.isSelected());
		cobrancaAux.setPrimeiroDiaUtil(radioPrimeiroDiaMes.isSelected());
		cobrancaAux.setUltimoDiaUtil(radioUltimoDiaMes.isSelected());
		cobrancaAux.setDataInicial(dataInicioCobranca.getValue());
		cobrancaAux.setDataFinal(dataFimCobranca.getValue());
		cobrancaAux.setDescontarProximoCiclo(radioProximoCiclo.isSelected());
		cobrancaAux.setDescontarProximoDia(radioProximoDia.isSelected());
		
		if(novo){
			puntoVenta.addCobrancaAddPuntoVenta(cobrancaAux);			
		}		
		
		cobrancaAdicionalList.setData(puntoVenta.getCobrancaAdicionalList());
	}
}
