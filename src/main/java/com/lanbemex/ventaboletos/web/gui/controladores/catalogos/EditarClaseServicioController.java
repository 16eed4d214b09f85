/*
 * Edits one service-class record in a popup window that receives the record and the list
 * displaying it as execution arguments. doAfterCompose reads both arguments and fills the
 * controls, putting a default service type on the record when none is stored. The save handler
 * validates the pricing percentage and checks for a duplicate through the service. It then copies
 * control values onto the shared record, inserts or updates it, and mirrors the change in the
 * caller's list. The delete handler asks for confirmation, deletes, removes the row and closes the
 * window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.enums.TipoClasseServicoBPe;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxImpresionLayoutConfig;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.api.Comboitem;

@Controller("editarClaseServicioController")
@Scope("prototype")
@SuppressWarnings("rawtypes")
public class EditarClaseServicioController extends MyGenericForwardComposer
{
    private static final long serialVersionUID = 578894379723590151L;
    private static Logger log = Logger.getLogger(EditarClaseServicioController.class);

    @Autowired
    private ClaseServicioService claseServicioService;

    /**
     * Record being edited, shared with the caller's window; a null id marks a new record and
     * decides between insert and update on save.
     */
    private ClaseServicio claseServicio;
    /**
     * Caller's list, kept in step with each save or delete.
     */
    private MyListbox claseServicioList;
    private MyTextbox txtNome;
    private MyComboboxEstandar cmbTipoServico;
    private Button btnApagar;
    private MyTextboxDecimal txtCoeficiente;
    private MyTextboxDecimal porcPricingSemelhante;
    private Checkbox chkNaoVendeSeguroOpcional;
    
    private Combobox cmbDescontoMonitrip;
    /**
     * Choices for the Monitrip discount combo, cut in doAfterCompose to a prefix of the enum
     * constants.
     */
    private List<TipoClasseServicoBPe> lsTipoDescontoMonitrips;
    
    private MyComboboxImpresionLayoutConfig cmbImpresionLayoutConfig;
    
    @Override
    public void doAfterCompose(Component comp) throws Exception
    {
        super.doAfterCompose(comp);

        // Both arguments are required, because claseServicio is dereferenced below without a null
        // check.
        claseServicio = (ClaseServicio) Executions.getCurrent().getArg().get("claseServicio");
        claseServicioList = (MyListbox) Executions.getCurrent().getArg().get("claseServicioList");

        lsTipoDescontoMonitrips = Arrays.asList(TipoClasseServicoBPe.values());
        // Keeps the first seven constants in declaration order; subList throws
        // IndexOutOfBoundsException if the enum ever has fewer than seven. The result is a
        // fixed-size view, so it cannot grow or shrink.
        lsTipoDescontoMonitrips = lsTipoDescontoMonitrips.subList(0, 7);

        // A new record has nothing to delete, so the delete button is hidden; only existing
        // records have a coefficient and a layout to show.
        if (claseServicio.getClaseservicioId() == null)
        {
            btnApagar.setVisible(Boolean.FALSE);
        }
        else
        {
            txtCoeficiente.setValue(null != claseServicio.getCoeficiente() && !"".equals(claseServicio.getCoeficiente())
                ? claseServicio.getCoeficiente().toString() : "");
            
            cmbImpresionLayoutConfig.setInitialValue(claseServicio.getInfoImpresionLayoutConfig());
        }

        // Defaults an unset type on the record itself, so the combo below always has a code to
        // show and a save without touching the combo stores this default.
        if (claseServicio.getTipoServicoBPe() == null) {
        	claseServicio.setTipoServicoBPe(TipoClasseServicoBPe.CONVENCIONAL_COM_SANITARIO.getCodigo());
        }
        
        cmbTipoServico.setValue(TipoClasseServicoBPe.getTipo(claseServicio.getTipoServicoBPe()).toString());
        
        // The flag is unboxed here, so the record must carry a non-null value.
        chkNaoVendeSeguroOpcional.setChecked(claseServicio.getIndNaoVendeSeguroOpcional());

        txtNome.focus();
    }
    
    public void onClick$btnSalvar(Event ev) throws InterruptedException
    {
    	BigDecimal vlrPorcPricingSemelhante = porcPricingSemelhante.getValueDecimal();
    	
    	// Null skips the check; otherwise the integer part must be 1 to 99. intValue truncates, so
    	// 0.5 becomes 0 and is rejected, 99.9 becomes 99 and passes, and 100 is rejected.
    	if((vlrPorcPricingSemelhante != null) && (vlrPorcPricingSemelhante.intValue() < 1 || vlrPorcPricingSemelhante.intValue() >= 100))
    	{
    		Messagebox.show(Labels.getLabel("editarClaseServicioController.window.title"), Labels.getLabel("editarClaseServicioController.msgValidacaoPorcPricingSemelhante.title"),
                    Messagebox.OK, Messagebox.INFORMATION);
            
    		return;
    	}    	
        txtNome.getText();
        cmbTipoServico.getValue();
        chkNaoVendeSeguroOpcional.getValue();
        try
        {
            Integer idClaseServicio = claseServicio.getClaseservicioId();
            String nomeClaseServicio = claseServicio.getDescclase(); 
            
            // Starts from the type stored on the record and is replaced only when the combo has a
            // selection, so an untouched combo keeps the value set in doAfterCompose.
            Integer idTipoClasseServicoBPe = claseServicio.getTipoServicoBPe();            
            
            if (cmbTipoServico.getSelectedItem() != null) {
            	TipoClasseServicoBPe tipoClasseServicoBPe = (TipoClasseServicoBPe) cmbTipoServico.getSelectedItem().getValue();
                idTipoClasseServicoBPe = tipoClasseServicoBPe.getCodigo();
            }     

            // The duplicate check uses the id and description already held on the record; a
            // non-empty result stops the save, shows the exists message and leaves the window
            // open.
            List<ClaseServicio> lsClaseServicio = claseServicioService.buscarPorNome(idClaseServicio, nomeClaseServicio);
            if(lsClaseServicio.isEmpty())
            {
	            claseServicio.setTipoServicoBPe(idTipoClasseServicoBPe);
	            claseServicio.setActivo(Boolean.TRUE);
	            claseServicio.setFecmodif(Calendar.getInstance().getTime());
	            claseServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	            // Blank text clears the coefficient; any other text goes through new BigDecimal,
	            // so non-numeric input throws and lands in the catch below before anything is
	            // persisted.
	            claseServicio.setCoeficiente(
	                null != txtCoeficiente.getText() && !"".equals(txtCoeficiente.getText()) ? 
	                    new BigDecimal(txtCoeficiente.getText()) : null );
	            claseServicio.setIndNaoVendeSeguroOpcional(chkNaoVendeSeguroOpcional.isChecked());
	            
	            Comboitem cbDescontoMonitrip = cmbDescontoMonitrip.getSelectedItem();
	            // Cleared first, so an empty selection removes any earlier discount type instead
	            // of keeping it.
	            claseServicio.setTipoDescontoMonitrip(null);
	            if(cbDescontoMonitrip != null)
	            	claseServicio.setTipoDescontoMonitrip((TipoClasseServicoBPe)cbDescontoMonitrip.getValue());
	            
	            Comboitem cbImpresionLayoutConfig = cmbImpresionLayoutConfig.getSelectedItem();
	            // Same clear-then-set pattern: with no layout item selected, the record is left
	            // without a layout.
	            claseServicio.setInfoImpresionLayoutConfig(null);
	            if(cbImpresionLayoutConfig != null)
	            	claseServicio.setInfoImpresionLayoutConfig((ImpresionLayoutConfig)cbImpresionLayoutConfig.getValue());
	
	            // Insert adds a new row to the caller's list; update refreshes the existing one.
	            if(claseServicio.getClaseservicioId() == null)
	            {
	                claseServicioService.suscribir(claseServicio);
	                claseServicioList.addItem(claseServicio);
	            }
	            else
	            {
	                claseServicioService.actualizacion(claseServicio);
	                claseServicioList.updateItem(claseServicio);
	            }
	            
	            Messagebox.show(Labels.getLabel("editarClaseServicioController.MSG.suscribirOK"), Labels.getLabel("editarClaseServicioController.window.title"),
	                Messagebox.OK, Messagebox.INFORMATION);
	            closeWindow();
            } else {
            	Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarClaseServicioController.window.title"),
        	                Messagebox.OK, Messagebox.EXCLAMATION);
            }
        }
        catch(Exception ex)
        {
        	// Any failure from the service or the conversions is logged and reported as a generic
        	// error, and the window stays open for correction.
        	log.error("editarClaseServicioController: " + ex);
            Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarClaseServicioController.window.title"), Messagebox.OK, Messagebox.ERROR);
        }
    }
    
    /**
     * Reachable only for saved records, since the button is hidden for new ones; if borrar throws,
     * the list and the window are left as they were.
     */
    public void onClick$btnApagar(Event ev) throws InterruptedException
    {
        int resp = Messagebox.show(Labels.getLabel("editarClaseServicioController.MSG.borrarPergunta"), Labels.getLabel("editarClaseServicioController.window.title"),
            Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
        if (resp == Messagebox.YES)
        {
            claseServicioService.borrar(claseServicio);
            Messagebox.show(Labels.getLabel("editarClaseServicioController.MSG.borrarOK"), Labels.getLabel("editarClaseServicioController.window.title"),
                Messagebox.OK, Messagebox.INFORMATION);
            claseServicioList.removeItem(claseServicio);
            closeWindow();
        }
    }
    
    public ClaseServicio getClaseServicio()
    {
        return claseServicio;
    }

    public void setClaseServicio(ClaseServicio claseServicio)
    {
        this.claseServicio = claseServicio;
    }

    public MyTextbox getTxtNome()
    {
        return txtNome;
    }

    public void setTxtNome(MyTextbox txtNome)
    {
        this.txtNome = txtNome;
    }

    public Button getBtnApagar()
    {
        return btnApagar;
    }

    public void setBtnApagar(Button btnApagar)
    {
        this.btnApagar = btnApagar;
    }

    public MyTextboxDecimal getTxtCoeficiente()
    {
        return txtCoeficiente;
    }

    public void setTxtCoeficiente(MyTextboxDecimal txtCoeficiente)
    {
        this.txtCoeficiente = txtCoeficiente;
    }
    
    /**
     * Full type list for the service-type combo, unlike the shortened list used for the Monitrip
     * discount.
     */
    public List<TipoClasseServicoBPe> getTiposClasseServicoBPe()
    {
        return TipoClasseServicoBPe.getList();
    }

	public Combobox getCmbDescontoMonitrip() {
		return cmbDescontoMonitrip;
	}

	public void setCmbDescontoMonitrip(Combobox cmbDescontoMonitrip) {
		this.cmbDescontoMonitrip = cmbDescontoMonitrip;
	}

	public List<TipoClasseServicoBPe> getLsTipoDescontoMonitrips() {
		return lsTipoDescontoMonitrips;
	}

	public void setLsTipoDescontoMonitrips(
			List<TipoClasseServicoBPe> lsTipoDescontoMonitrips) {
		this.lsTipoDescontoMonitrips = lsTipoDescontoMonitrips;
	}

	public MyTextboxDecimal getPorcPricingSemelhante() {
		return porcPricingSemelhante;
	}

	public void setPorcPricingSemelhante(MyTextboxDecimal porcPricingSemelhante) {
		this.porcPricingSemelhante = porcPricingSemelhante;
	}
}
