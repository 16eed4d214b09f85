/*
 * Copies the official fares of a chosen validity period into fares. Six radios set the calcula*
 * flags passed to the official-fare service, and an optional company and granting body narrow the
 * copy. doAfterCompose loads the three lists and hides the TPP row unless that custom setting is
 * enabled. The generate button reads every option and makes one service call, then shows a success
 * message and leaves the window open.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.TarifaOficialService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;

@Controller("copiarTarifaOficialController")
@Scope("prototype")
public class CopiarTarifaOficialController extends MyGenericForwardComposer {

	
	private static final long serialVersionUID = 1L;
 
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;	
	
	@Autowired
	private TarifaOficialService tarifaOficialService;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;	
	
	private List<VigenciaTarifa> lsVigenciaTarifa;
	private List<Empresa> lsEmpresa;
	private List<OrgaoConcedente> lsOrgao;
	private Combobox cmbVigencia;
	private Combobox cmbEmpresa;
	private Combobox cmbOrgao;
	private Radio rdComPegagio;
	private Radio rdComTarifa;
	private Radio rdComTaxaEmbarque;
	private Radio rdComSeguro;
	private Radio rdComTPP;
	private Radio rdComEmbarcada;
	private Row exibeTPP;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsVigenciaTarifa = vigenciaTarifaService.obtenerTodos();
		// The company list is taken from the logged-in user rather than from a service query, so
		// the combo offers only that user's companies.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		// Granting bodies are loaded through the service, leaving out whatever the given array
		// excludes.
		lsOrgao =	orgaoConcedenteService.obtenerTodosExceto(new Integer[]{-1});
		super.doAfterCompose(comp);
		
		// This runs after super.doAfterCompose because exibeTPP is only wired to its component
		// once composition has finished.
		if(!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao())){
			exibeTPP.setVisible(false);
		}
		
	}
	
	public void onClick$btnGenerarVigencia(Event ev) throws InterruptedException{
		
		// In ZK, getValue on an input component runs its constraint check and throws
		// WrongValueException if the check fails, which stops the handler before any copy.
		cmbVigencia.getValue();
		// A radio whose value is null counts as FALSE without its checked state being read;
		// otherwise the flag is simply whether it is checked.
		Boolean calculaPedagio = rdComPegagio.getValue() == null ? Boolean.FALSE : rdComPegagio.isChecked();
		Boolean calculaTarifa = rdComTarifa.getValue() == null ? Boolean.FALSE : rdComTarifa.isChecked();
		Boolean calculaTaxaEmbarque = rdComTaxaEmbarque.getValue() == null ? Boolean.FALSE : rdComTaxaEmbarque.isChecked();
		Boolean calculaSeguro = rdComSeguro.getValue() == null ? Boolean.FALSE : rdComSeguro.isChecked();
		Boolean calculaTPP = rdComTPP.getValue() == null ? Boolean.FALSE : rdComTPP.isChecked();
		Boolean calculaEmbarcada = rdComEmbarcada.getValue() == null ? Boolean.FALSE : rdComEmbarcada.isChecked();
		Empresa empresaSelecionada = cmbEmpresa.getSelectedItem() != null ? (Empresa) cmbEmpresa.getSelectedItem().getValue() : null;
		OrgaoConcedente orgaoConcedenteSelecionado = cmbOrgao.getSelectedItem() != null ? (OrgaoConcedente) cmbOrgao.getSelectedItem().getValue() : null;
		
		// Precondition: a period must be selected, because the selected item is dereferenced
		// directly, unlike the company and granting body, which may be null.
		this.tarifaOficialService.copiarParaTarifa((VigenciaTarifa)this.cmbVigencia.getSelectedItem().getValue(), 
				calculaPedagio, 
				calculaTarifa, 
				calculaTaxaEmbarque, 
				calculaSeguro, calculaTPP, calculaEmbarcada,
				empresaSelecionada, orgaoConcedenteSelecionado);

		// The dialog title reuses the menu item's label; the window is not closed, so another copy
		// can be run.
		Messagebox.show(
				Labels.getLabel("copiarTarifaOficialController.MSG.copiaOK"),
				Labels.getLabel("indexController.mniGenerarTarifaOrgao.label"), 
				Messagebox.OK, 
				Messagebox.INFORMATION);
		
	}

	public List<VigenciaTarifa> getLsVigenciaTarifa() {
		return lsVigenciaTarifa;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<OrgaoConcedente> getLsOrgao() {
		return lsOrgao;
	}
	
	
}
