/*
 * Backs a dialog that edits one company tax record and its list of per-destination-state rates. On
 * compose it reloads the record by id and loads all states. It then takes out of the state choices
 * the record's own state and every state that already has a destination rate, so a state is not
 * offered twice. A checkbox enables the rate inputs, and a configuration constant decides whether
 * the tax fields are mandatory. Adding or removing rates changes only the in-memory list and the
 * combobox choices until save, which zero-fills null amounts, attaches the list and calls
 * actualizacion.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.AliquotaEstadoDestino;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.service.AliquotaEstadoDestinoService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaImpostoService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAliquotaEstadoDestino;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarEmpresaImpostoController")
@Scope("prototype")
public class EditarEmpresaImpostoController extends MyGenericForwardComposer {

		private static final long serialVersionUID = 1L;
		
		private static Logger log = Logger.getLogger(EditarEmpresaImpostoController.class);
		
		/**
		 * Replaced in doAfterCompose by a copy read from the service by id; the save and delete
		 * handlers act on that reloaded instance.
		 */
		private EmpresaImposto empresaImposto;
		@Autowired private EmpresaImpostoService empresaImpostoService;
		@Autowired private EstadoService estadoService;
		@Autowired private AliquotaEstadoDestinoService aliquotaEstaDestinoService;
		@Autowired private ConstanteService constanteService;
		private MyListbox empresaImpostoList;
		private Textbox txtAliquotaEstadoDestino;
		private Button btnAdicionarAliquotaEstadoDest;
		private Button btnRemoverAliquotaEstadoDest;
		private Checkbox chkIndAliquotaBPeUfDestino;
		/**
		 * Set through the setters below. The add handler does nothing while this value or
		 * selectedEstadoAliquotaEstadoDestino is null.
		 */
		private BigDecimal aliquotaDest;
		private Combobox cmbEstadoAliquotaEstadoDestino;
		/**
		 * State choices for the destination combobox: a state is removed when a rate for it is
		 * added and appended again when that rate is removed.
		 */
		private List<Estado> lsEstadosAliquotaEstadoDestino;
		private Estado selectedEstadoAliquotaEstadoDestino;
		private MyListbox aliquotaEstadoDestinoList;
		/**
		 * Working list of destination rates shown in aliquotaEstadoDestinoList; add and remove
		 * change it in place, and save hands it to the record.
		 */
		private List<AliquotaEstadoDestino> lsAliquotaEstadoDestino;
		private Textbox txtIcms;
		private	Textbox txtIcmsIntermunicipal;
		/**
		 * True turns off both the "no empty" constraints and the other-taxes check on save. It
		 * stays false if reading the constant fails.
		 */
		boolean desativaObrCamEmpresaImposto = false;
		
		
		public EmpresaImposto getEmpresaImposto() {
			return empresaImposto;
		}

		public void setEmpresaImposto(EmpresaImposto empresaImposto) {
			this.empresaImposto = empresaImposto;
		}
		
		@Override
		public void doAfterCompose(Component comp) throws Exception {
			
			// Only the id of the passed object is needed to reload the record. The object is also
			// used below as the source of the state to exclude and of the existing rates.
			EmpresaImposto empresaImposto = (EmpresaImposto)Executions.getCurrent().getArg().get("empresaImposto");
			empresaImpostoList = (MyListbox)Executions.getCurrent().getArg().get("empresaImpostoList");
			
			this.empresaImposto = empresaImpostoService.obtenerID(empresaImposto.getEmpresaImpostoId());
			
			lsEstadosAliquotaEstadoDestino = estadoService.obtenerTodos() ;
			
			// remove(Object) drops the first element equal to the record's state; when nothing
			// matches, the list is unchanged.
			lsEstadosAliquotaEstadoDestino.remove(empresaImposto.getEstado()); 
			
			// The lists are ready before this call, and the component fields used below are used
			// only after it.
			super.doAfterCompose(comp);

			aliquotaEstadoDestinoList.setItemRenderer(new RenderAliquotaEstadoDestino());
			
			
			
			// Rates are loaded fresh from the service and kept in lsAliquotaEstadoDestino. When
			// that list is null, the loop and the new combobox model are skipped.
			empresaImposto.setLsAliquotaEstadoDestino( aliquotaEstaDestinoService.getChildrens(empresaImposto));
			lsAliquotaEstadoDestino = empresaImposto.getLsAliquotaEstadoDestino();						
			aliquotaEstadoDestinoList.setData(lsAliquotaEstadoDestino);
			
			// States that already have a destination rate are taken out of the choices.
			if(lsAliquotaEstadoDestino != null) {
				// For example, with rates already set for two states, both are dropped here, so
				// neither can be chosen again.
				for(AliquotaEstadoDestino aliquotaExistente : lsAliquotaEstadoDestino) {
					lsEstadosAliquotaEstadoDestino.remove(aliquotaExistente.getEstado());
				}
				cmbEstadoAliquotaEstadoDestino.setModel(new BindingListModelList(lsEstadosAliquotaEstadoDestino, true));
			}
			
			// A null indicator is treated as unchecked.
			boolean isChecked = (empresaImposto.getIndAliquotaBPeUfDestino() != null)? empresaImposto.getIndAliquotaBPeUfDestino() : false;
				
			chkIndAliquotaBPeUfDestino.setChecked(isChecked);
			
			// The same rule as in the check handler: all four rate controls are disabled whenever
			// the box is unchecked.
			cmbEstadoAliquotaEstadoDestino.setDisabled(!isChecked);
			txtAliquotaEstadoDestino.setDisabled(!isChecked);
			btnAdicionarAliquotaEstadoDest.setDisabled(!isChecked);
			btnRemoverAliquotaEstadoDest.setDisabled(!isChecked);

			ajustarCamposObrigatorios();
		}

		/**
		 * The three constraints are set to "no empty" first and cleared only when the constant
		 * reads true. If the lookup throws, the error is logged, the constraints stay mandatory
		 * and the flag stays false.
		 */
		private void ajustarCamposObrigatorios() {
			
			try {
				txtIcms.setConstraint("no empty");
				txtIcmsIntermunicipal.setConstraint("no empty");
				txtAliquotaEstadoDestino.setConstraint("no empty");
				this.desativaObrCamEmpresaImposto = constanteService.buscarValorConstantePorNomeConstanteBoolean("DESATIVAR_OBR_CAM_EMPRESA_IMPOSTO" .toString());
				
				if(desativaObrCamEmpresaImposto){
					txtIcms.setConstraint("");
					txtIcmsIntermunicipal.setConstraint("");
					txtAliquotaEstadoDestino.setConstraint("");
				}
			
			} catch (Exception e) {
				
				log.error(e);
			}
			
		}
		
		
		public void onClick$btnEmpresaImpostoSalvar(Event ev) throws InterruptedException{
			
			try {
				
				// With the checks active, a null other-taxes percentage stops the save with a
				// message, and the window stays open for correction.
				if(desativaObrCamEmpresaImposto == false){
					
					if(empresaImposto.getPorctributo() == null){
						Messagebox.show(Labels.getLabel("editarEmpresaImpostoController.window.obrigatorioOutrosTributos"), 
								Labels.getLabel("editarEmpresaController.window.title"), 
								Messagebox.OK, Messagebox.INFORMATION);				
						return;
					}
						
				}
				
				// Zero-filling runs before the update, so null amounts are written as zero.
				setarValoreZero();
				// Attaches the working list, including rates added or removed in this dialog.
				empresaImposto.setLsAliquotaEstadoDestino(lsAliquotaEstadoDestino);
				empresaImpostoService.actualizacion(empresaImposto);
				Messagebox.show(Labels.getLabel("editarEmpresaImpostoController.window.sucessoSalvar"), 
						Labels.getLabel("editarEmpresaController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			
			
			} catch (Exception ex) {
				
				// Any failure in the steps above is logged and shown as a generic error; the
				// window is not closed.
				log.error("editarEmpresaController: " + ex);
				
				Messagebox.show(
						Labels.getLabel("MSG.Error"), 
						Labels.getLabel("editarEmpresaController.window.title"), 
						Messagebox.OK, Messagebox.ERROR);

			}
			
			
		}//Salvar
		
		
		/**
		 * Reads the checkbox's current state on each toggle and enables or disables the four rate
		 * controls together.
		 */
		public void onCheck$chkIndAliquotaBPeUfDestino(Event ev) throws InterruptedException{
			
			cmbEstadoAliquotaEstadoDestino.setDisabled(!chkIndAliquotaBPeUfDestino.isChecked());
			txtAliquotaEstadoDestino.setDisabled(!chkIndAliquotaBPeUfDestino.isChecked());
			btnAdicionarAliquotaEstadoDest.setDisabled(!chkIndAliquotaBPeUfDestino.isChecked());
			btnRemoverAliquotaEstadoDest.setDisabled(!chkIndAliquotaBPeUfDestino.isChecked());
			
			
		}	
		
		/**
		 * NÃ£o deixar adicionar mais de um item na lista de AliquotaEstadoDestino, se jÃ¡ tiver o mesmo estado
		 * @param ev
		 * @throws InterruptedException
		 */
		public void onClick$btnAdicionarAliquotaEstadoDest(Event ev) throws InterruptedException{
			
			// A click with no rate value or no state selected is ignored without a message.
			if(aliquotaDest == null || selectedEstadoAliquotaEstadoDestino== null )
				return;
			
			AliquotaEstadoDestino aliquotaEstadoDestino = new AliquotaEstadoDestino();
			aliquotaEstadoDestino.setEstado(selectedEstadoAliquotaEstadoDestino);
			
			//Retirar da lista para nÃ£o prmitir selecionar mais de uma vez o Estado
			lsEstadosAliquotaEstadoDestino.remove(selectedEstadoAliquotaEstadoDestino);
			// A new model is set so that the combobox shows the shortened list.
			BindingListModelList list = new BindingListModelList(lsEstadosAliquotaEstadoDestino, true);
			cmbEstadoAliquotaEstadoDestino.setModel(list);			
			
			aliquotaEstadoDestino.setAliquota(aliquotaDest);
			aliquotaEstadoDestino.setEmpresaImposto(empresaImposto);
			// Stamps the new rate with the logged-in user, active status and the current time.
			aliquotaEstadoDestino.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			aliquotaEstadoDestino.setActivo(Boolean.TRUE);
			aliquotaEstadoDestino.setFecmodif(Calendar.getInstance().getTime());

			// The rate exists only in memory until the record is saved.
			lsAliquotaEstadoDestino.add(aliquotaEstadoDestino);
			
			aliquotaEstadoDestinoList.setData(lsAliquotaEstadoDestino);
		}
		
		/**
		 * Remover o item da lista de AliquotaEstadoDestino, e incluir na lista combobox
		 * @param ev
		 * @throws InterruptedException
		 */
		public void onClick$btnRemoverAliquotaEstadoDest(Event ev) throws InterruptedException{
			
			// The click does nothing when there are no rates or no row is selected.
			if(lsAliquotaEstadoDestino == null || lsAliquotaEstadoDestino.size() == 0
					|| aliquotaEstadoDestinoList.getSelectedItem() == null)
				return;

			// The row index is used as the list index, which holds only while the listbox rows
			// follow lsAliquotaEstadoDestino's order. For example, the third row gives index 2, so
			// element 2 is removed.
			int index  = aliquotaEstadoDestinoList.getSelectedItem().getIndex();
			// The removed rate's state is appended to the state choices so that it can be added
			// again.
			lsEstadosAliquotaEstadoDestino.add(lsAliquotaEstadoDestino.remove(index).getEstado());
			aliquotaEstadoDestinoList.setData(lsAliquotaEstadoDestino);
			
		}
		
		/**
		 * Each amount that is null becomes BigDecimal.ZERO; values already set are kept.
		 */
		private void setarValoreZero(){
			
			if(empresaImposto.getPorCredBaseIcms() == null)
				empresaImposto.setPorCredBaseIcms(BigDecimal.ZERO);
			
			if(empresaImposto.getPorcRedBaseIcmsIM() == null)
				empresaImposto.setPorcRedBaseIcmsIM(BigDecimal.ZERO);
			
			if(empresaImposto.getIcms() == null)
				empresaImposto.setIcms(BigDecimal.ZERO);
			
			if(empresaImposto.getIcmsMatricial() == null)
				empresaImposto.setIcmsMatricial(BigDecimal.ZERO);
			
			if(empresaImposto.getIndiceICMSIntermunicipal() == null)
				empresaImposto.setIndiceICMSIntermunicipal(BigDecimal.ZERO);
			
			if(empresaImposto.getIcmsIntermunicipal() == null)
				empresaImposto.setIcmsIntermunicipal(BigDecimal.ZERO);
			
			if(empresaImposto.getIcmsIntermunicipalMatricial() == null)
				empresaImposto.setIcmsIntermunicipalMatricial(BigDecimal.ZERO);
			
			if(empresaImposto.getIcmsIntermunicipalMatricial() == null)
				empresaImposto.setIcmsIntermunicipalMatricial(BigDecimal.ZERO);
			
		}
		
		
		/**
		 * On YES it deletes the record, drops it from the parent listbox and closes the dialog.
		 * Errors are only logged, with no message to the user.
		 */
		public void onClick$btnEmpresaImpostoApagar(Event ev) {
			
			try {
				
				int resp = Messagebox.show("Deseja apagar este registro?", 
						Labels.getLabel("editarEmpresaController.window.title"), 
						Messagebox.YES|Messagebox.NO, 
						Messagebox.QUESTION);				
				
				if(resp==Messagebox.YES){
					
				empresaImpostoService.borrar(empresaImposto);
				// The record is taken out of the parent window's list so that it no longer shows
				// there.
				empresaImpostoList.removeItem(empresaImposto);
				
				Messagebox.show(
						Labels.getLabel("editarEmpresaImpostoController.window.sucessoApagar"), 
						Labels.getLabel("editarEmpresaController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				
				closeWindow();
			}
				
			} catch (Exception ex) {
				log.error(ex);
			}
		}//Apagar	
		
		/**
		 * Getters and setters for the state choices, the rate value, the selected state and the
		 * checkbox.
		 */
		public List<Estado> getLsEstadosAliquotaEstadoDestino() {
			return lsEstadosAliquotaEstadoDestino;
		}

		public void setLsEstadosAliquotaEstadoDestino(
				List<Estado> lsEstadosAliquotaEstadoDestino) {
			this.lsEstadosAliquotaEstadoDestino = lsEstadosAliquotaEstadoDestino;
		}

		public BigDecimal getAliquotaDest() {
			return aliquotaDest;
		}

		public void setAliquotaDest(BigDecimal aliquotaDest) {
			this.aliquotaDest = aliquotaDest;
		}

		public Estado getSelectedEstadoAliquotaEstadoDestino() {
			return selectedEstadoAliquotaEstadoDestino;
		}

		public void setSelectedEstadoAliquotaEstadoDestino(
				Estado selectedEstadoAliquotaEstadoDestino) {
			this.selectedEstadoAliquotaEstadoDestino = selectedEstadoAliquotaEstadoDestino;
		}

		public Checkbox getChkIndAliquotaBPeUfDestino() {
			return chkIndAliquotaBPeUfDestino;
		}

		public void setChkIndAliquotaBPeUfDestino(Checkbox chkIndAliquotaBPeUfDestino) {
			this.chkIndAliquotaBPeUfDestino = chkIndAliquotaBPeUfDestino;
		}
		
}
