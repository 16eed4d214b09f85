package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PtoVtaCheckin;
import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaBloqueada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ColoniaService;
import com.lanbemex.ventaboletos.service.PtoVtaCheckinService;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaBloqueadaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ws.totvs.service.GeradorTitulosIntegracion;
import com.lanbemex.ws.totvs.service.GerenciadorEnvioTitulosWS;
import com.lanbemex.wsag.GeradorTitulosAG;
import com.lanbemex.wsag.WSAGLog;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import javax.sql.DataSource;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each lookup its own controller, so the fields of the point of sale being
 * edited are not shared between windows.
 */
@Controller("editarPuntoVentaController")
@Scope("prototype")
public class EditarPuntoVentaController extends MyGenericForwardComposer {
	
	private static Logger log = Logger.getLogger(EditarPuntoVentaController.class);
	
	@Autowired
	private ColoniaService coloniaService;
	@Autowired
	private PtovtaEmpresaBloqueadaService ptovtaEmpresaBloqueadaService;
	@Autowired
	private PtoVtaCheckinService ptoVtaCheckinService;

	//Objeto que esta sendo editado
	private PuntoVenta puntoVenta;
	
	private MyListbox ptovtaEmpresasBloqueadasList;
	private MyListbox ptovtaPtoVtaCheckinList;
	private MyListbox ptovtaPtoVtaSeguroList;
	
	private Radio radIndvendsegopcionalSi;
	private Radio radIndvendsegopcionalNo;
	private Radio radIndvendsegtabelaSi;
	private Radio radIndvendsegtabelaNo;
	private Radio radIndestansegopcionalSi;
	private Radio radIndestansegopcionalNo;
	private Radio radIndestansegtabelaSi;
	private Radio radIndestansegtabelaNo;
	
	private Combobox cmbPtoVtaCheckinParada;
	private Combobox cmbEmpresaSeguro;
	private Combobox cmbCiudad;
	private Combobox cmbColonia;
	
	private Combobox cmbEmpresas;
	
	private Textbox logResultAG;
	
	private Radio radIndEstanTasaEmbarqueSi;
	private Radio radIndEstanTasaEmbarqueNo;
	private Radio radIndPermisoTasaEmbarqueSi;
	private Radio radIndPermisoTasaEmbarqueNo;
	private Radio radIndPermisoTasaEmbarqueVtaManualSi;
	private Radio radIndPermisoTasaEmbarqueVtaAgenciaSi;
	private Radio radIndVendeSeguroOpcEmbarcadaSi;
	private Radio radIndVendeSeguroTabelaEmbarcadaSi;
	private Radio radIndTaxaEmbarqueEmbarcadaSi;
	
	private Radio radIndvendAsistenciaDeViajelSi;
	private Radio radIndestanAsistenciaDeViajeSi;
	
	private Checkbox ckIsento;
	
	private Checkbox checkSimulaIntegracion;
	private Checkbox checkTodosPuntosVenta;
	private Checkbox checkDinheiro;
	private Checkbox checkCredito;
	private Checkbox checkDebito;
	private Checkbox checkTF;
	private Checkbox checkBOL;
	
	//WS AG
	private Checkbox checkAdiantamentoAG;
	private Checkbox checkCartaoAG;
	private Checkbox checkBoletoAG;
	private Checkbox checkDepositoAG;
	
	private MyTextbox txtNumIEPuntoVenta;
	
	private Datebox fecIntegracion;
	private Datebox fecInicioAG;
	private Datebox fecFimAG;
	
	@Autowired
	private DataSource dataSource;
	
	/**
	 * Keeps the entity and the textbox in step. When checked, the number is fixed to "ISENTO" and
	 * the box is locked. When unchecked, both are cleared, so any number typed before is not
	 * restored.
	 */
	public void onClick$ckIsento(Event ev){
		if(ckIsento.isChecked()){
			puntoVenta.setNumIEPuntoVenta("ISENTO");
			txtNumIEPuntoVenta.setValue("ISENTO");
			txtNumIEPuntoVenta.setDisabled(true);
		} else {
			puntoVenta.setNumIEPuntoVenta("");
			txtNumIEPuntoVenta.setValue("");
			txtNumIEPuntoVenta.setDisabled(false);
		}
	}
	
	public void onChange$cmbCiudad(Event ev){
		if (cmbCiudad.getSelectedItem() == null){
			return;
		}
		// Clears the colonia selection before loading the new city's list, so a colonia from the
		// previous city stays selected. With no city selected, the current list is kept.
		cmbColonia.setSelectedItem(null);
		Ciudad c = cmbCiudad.getSelectedItem().getValue();
		List<Colonia> lsCol = coloniaService.buscarPorCiudad(c);
		BindingListModelList<Colonia> list = new BindingListModelList<Colonia>(lsCol, false);
        cmbColonia.setModel(list);
	}
	
	public void onChange$cmbColonia(Event ev){
		if (cmbColonia.getSelectedItem() == null){
			return;
		}
	}
	 
	/**
	 * Strips the input-mask characters "(", ")", "-" and "_" from the textbox value, so
	 * "(11)9999-8888" becomes "1199998888". Spaces, dots and other characters are kept, and the
	 * textbox value must not be null.
	 */
	public String replaceTextbox(Textbox textbox) {
		String getString = (String)textbox.getValue();
		getString = getString.replace("(", "");
		getString = getString.replaceAll("_", "");
		getString = getString.replace(")", "");
		getString = getString.replace("-", "");
		return getString;
	}
	  
	
	public void onClick$btnGeraTitulos(Event ev) throws InterruptedException{
		Connection myConn = null;
		 try {
			 myConn = dataSource.getConnection(); 
			 Date dateInicio = fecIntegracion.getValue();
			 // Both bounds of the period come from the same selected date, one through inicioFecha
			 // and the other through fimFecha.
			 dateInicio = DateUtil.inicioFecha(dateInicio);
			 Date dateFim = DateUtil.fimFecha(fecIntegracion.getValue());
			 log.info("puntoVentaId=" + puntoVenta.getPuntoventaId() + ";fecInicio=" + dateInicio + ";fecFin=" + dateFim);
			 // The "all points of sale" checkbox is passed through, so the id given here may not
			 // limit the run.
			 GeradorTitulosIntegracion gerador = new GeradorTitulosIntegracion(myConn, puntoVenta.getPuntoventaId(), dateInicio, dateFim, checkTodosPuntosVenta.isChecked());
			 gerador.execute();
		 } catch (Exception e) {
			 log.error("Erro ao integrar", e);
			 // A WrongValueException is rethrown so ZK reports it on its own component. Any other
			 // error is logged and shown in a message box with the window title.
			 if (e instanceof WrongValueException) {
				throw (WrongValueException)e;
			 } else {
				 log.error("", e);
				 Messagebox.show(e.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			 }
		 } finally {
			 if (myConn != null) {
				 try {
					 myConn.close();
				 } catch (SQLException e) {
					 e.printStackTrace();
				 }
			 }
		 }
	}
	
	public void onClick$btnIntegracao(Event ev) throws InterruptedException{
		Connection myConn = null;
		 try {
			 myConn = dataSource.getConnection(); 
			 Date dateInicio = fecIntegracion.getValue();
			 dateInicio = DateUtil.inicioFecha(dateInicio);
			 Date dateFim = DateUtil.fimFecha(fecIntegracion.getValue());
			 log.info("puntoVentaId=" + puntoVenta.getPuntoventaId() + ";fecInicio=" + dateInicio + ";fecFin=" + dateFim);
		
			 // Only the payment-type checkboxes, the simulation flag and the dates are passed
			 // here. The point of sale being edited appears only in the log line.
			 GerenciadorEnvioTitulosWS gerenciadorWS = new GerenciadorEnvioTitulosWS(
						myConn,
						checkDinheiro.isChecked(),
						checkCredito.isChecked(),
						checkDebito.isChecked(),
						checkTF.isChecked(),
						checkBOL.isChecked(),
						checkSimulaIntegracion.isChecked(),
						dateInicio,
						dateFim
				);
			 gerenciadorWS.execute();
		 } catch (Exception e) {
			 log.error("Erro ao integrar", e);
			 if (e instanceof WrongValueException) {
				throw (WrongValueException)e;
			 } else {
				 log.error("", e);
				 Messagebox.show(e.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			 }
		 }
	}
	

	

    // Envia os titulos ao WS AG, mostrando o log do envio em logResultAG
    public void onClick$btnEnviaAG(Event ev) throws InterruptedException{
        Connection myConn = null;
        Observer wsevents = new Observer(){
            // Each notification replaces the whole textbox content with the full current log text,
            // not just the newest line.
            public void update(Observable o, Object arg){
                String s = ((WSAGLog)o).toString();
                logResultAG.setText(s);
            }
        };
        
      try {
        // The log comes from getInstance and is cleared before the observer is attached and the
        // send starts. That way the textbox shows only this run's entries.
        WSAGLog wslog = WSAGLog.getInstance();
        wslog.clear();
        wslog.addObserver(wsevents);
        myConn = dataSource.getConnection();
        Date dateInicio = fecInicioAG.getValue();
        dateInicio = DateUtil.inicioFecha(dateInicio);
        Date dateFim = DateUtil.fimFecha(fecFimAG.getValue());
        
        GeradorTitulosAG gerador = new GeradorTitulosAG(myConn, dateInicio, dateFim);
        
        log.info("puntoVentaId=" + puntoVenta.getPuntoventaId() + ";fecInicio=" + dateInicio + ";fecFin=" + dateFim);
        gerador.send(checkAdiantamentoAG.isChecked(),
                            checkBoletoAG.isChecked(),
                            checkCartaoAG.isChecked(),
                            checkDepositoAG.isChecked(),
                            false
                            );
        gerador.mostraResultado();
        
      } catch (Exception e) {
        log.error("Erro ao integrar", e);
        if (e instanceof WrongValueException) {
       throw (WrongValueException)e;
        } else {
         log.error("", e);
         Messagebox.show(e.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
        }
       } finally {
        // The connection is closed only if it is still open. A failure while closing is logged and
        // rethrown as a RuntimeException, while the other handlers only log it.
        try {
            if( myConn != null && !myConn.isClosed()) { 
                myConn.close();
            }
        } catch (SQLException e) {
            log.error("error fechar conexão",e);
            throw new RuntimeException(e);
        }
       }
    }

    public void onClick$btnGeraTitulosAG(Event ev) throws InterruptedException{
        Connection myConn = null;
      try {
       myConn = dataSource.getConnection(); 
       Date dateInicio = fecInicioAG.getValue();
       dateInicio = DateUtil.inicioFecha(dateInicio);
       Date dateFim = DateUtil.fimFecha(fecFimAG.getValue());
       GeradorTitulosAG gerador = new GeradorTitulosAG(myConn, dateInicio, dateFim);
       log.info("puntoVentaId=" + puntoVenta.getPuntoventaId() + ";fecInicio=" + dateInicio + ";fecFin=" + dateFim);

       //verifica se é geração de títulos para todos os pontos-de-venda
       if( checkTodosPuntosVenta.isChecked() ) {
           // For all points of sale, this overload gets no point of sale id and no company id.
           gerador.execute( checkAdiantamentoAG.isChecked(),
               checkBoletoAG.isChecked(),
               checkCartaoAG.isChecked(),
               checkDepositoAG.isChecked(),
               false);
       } 
       //verifica se o pventa está associado a alguma empresa
       else if( puntoVenta.getLsPtovtaEmpresa() != null && !puntoVenta.getLsPtovtaEmpresa().isEmpty()) {
           //para todas as empresas
           for(  PtovtaEmpresa pte : puntoVenta.getLsPtovtaEmpresa() ) { 
               // The same generator is reused for every company. The company id must be set before
               // each execute call, because each setting replaces the previous one.
               gerador.setEmpresaId( pte.getEmpresa().getEmpresaId() );
               gerador.execute( puntoVenta.getPuntoventaId(), 
                         checkAdiantamentoAG.isChecked(),
                         checkBoletoAG.isChecked(),
                         checkCartaoAG.isChecked(),
                         checkDepositoAG.isChecked(),
                         false);
           }
       } 
       //unica empresa configurada na tabela pventa
       else {
           // This path is taken when the company list is null or empty. It uses the single company
           // on the point of sale itself, which must be non-null here.
           gerador.setEmpresaId( puntoVenta.getEmpresa().getEmpresaId() ); 
           gerador.execute( puntoVenta.getPuntoventaId(), 
                 checkAdiantamentoAG.isChecked(),
                           checkBoletoAG.isChecked(),
                           checkCartaoAG.isChecked(),
                           checkDepositoAG.isChecked(),
                           false);
       }
        
      } catch (Exception e) {
       log.error("Erro ao integrar", e);
       if (e instanceof WrongValueException) {
       throw (WrongValueException)e;
       } else {
        log.error("Erro ao integrar -> e.getMessage() quando vai mostrar o dialogo de erro na tela: "+e.getMessage());
        Messagebox.show(e.getMessage(), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.OK, Messagebox.ERROR);
       }
      } finally {
       if (myConn != null) {
        try {
         myConn.close();
        } catch (SQLException e) {
         log.error("Erro ao fechar a conexao",e);
        }
       }
      }
     }

	public void onClick$btnAdicionarEmpresaBloqueada(Event ev) {
		if (cmbEmpresas.getSelectedItem() == null) {
			return;
		}
		Empresa e = cmbEmpresas.getSelectedItem().getValue();
		// The blocked company is only added in memory here. The listbox is then rebound to the
		// entity's list so it shows the change.
		puntoVenta.addEmpresaBloqueada(e);
		ptovtaEmpresasBloqueadasList.setData(puntoVenta.getPtovtaEmpresaBloqueadaList());
	}
	
	public void onClick$btnApagarEmpresaBloqueada(Event ev) {
		try {
			// Deletion is done through the service right away, before the point of sale itself is
			// saved, and only then removed from the in-memory list. Any error is only logged.
			int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarEmpresaBloqueadaPergunta"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				PtovtaEmpresaBloqueada e = (PtovtaEmpresaBloqueada) ptovtaEmpresasBloqueadasList.getSelected();
				ptovtaEmpresaBloqueadaService.borrar(e);
				puntoVenta.removeEmpresaBloqueada(e);
				ptovtaEmpresasBloqueadasList.setData(puntoVenta.getPtovtaEmpresaBloqueadaList());
			}	
		} catch (Exception ex) {
			log.error(ex.toString());
		}
	}
	
	public void onClick$btnAdicionarPtoVtaCheckin(Event ev) {
		if (cmbPtoVtaCheckinParada.getSelectedItem() != null){
			Parada parada = cmbPtoVtaCheckinParada.getSelectedItem().getValue();
			PtoVtaCheckin pto = new PtoVtaCheckin();
			pto.setParadaId(parada);
			// A new check-in has no id until it is saved. That absent id is what lets the delete
			// handler skip the database for it.
			pto.setPuntoventaId(puntoVenta);
			puntoVenta.addPtovtaCheckin(pto);
			ptovtaPtoVtaCheckinList.setData(puntoVenta.getPtovtaCheckinList());
		}
	}
	
	public void onClick$btnApagarPtoVtaCheckin(Event ev) {
		try {
			if (ptovtaPtoVtaCheckinList.getSelected() != null) {
				int resp = Messagebox.show(Labels.getLabel("editarPuntoVentaController.MSG.borrarPtoVtaCheckin"), Labels.getLabel("editarPuntoVentaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES){
					PtoVtaCheckin pto = (PtoVtaCheckin) ptovtaPtoVtaCheckinList.getSelected();
					
					//verifica se é necessario apagar do banco, ou apenas da lista
					if (pto.getPtoVtaCheckinId() != null) {
						ptoVtaCheckinService.borrar(pto);
					}
	
					// The entry is removed from the entity's list and the listbox is refreshed
					// whether or not it was deleted from the database.
					puntoVenta.removePtovtaCheckin(pto);
					ptovtaPtoVtaCheckinList.setData(puntoVenta.getPtovtaCheckinList());
				}	
			}
		} catch (Exception ex) {
			log.error(ex.toString());
		}
	}
	
	public void onClick$btnAdicionarPtoVtaSeguro(Event ev) {
		if (cmbEmpresaSeguro.getSelectedItem() != null) {
			// The entry is added only if each of the three radio groups (optional insurance, table
			// insurance, boarding fee) has at least one of its four radios checked. Otherwise the
			// click does nothing and shows no message.
			if ((radIndvendsegopcionalSi.isChecked() 
					|| radIndvendsegopcionalNo.isChecked() 
					|| radIndestansegopcionalSi.isChecked() 
					|| radIndestansegopcionalNo.isChecked())
					&& (radIndvendsegtabelaSi.isChecked() 
							|| radIndvendsegtabelaNo.isChecked() 
							|| radIndestansegtabelaSi.isChecked() 
							|| radIndestansegtabelaNo.isChecked())
					&& (radIndPermisoTasaEmbarqueSi.isChecked() 
							|| radIndPermisoTasaEmbarqueNo.isChecked() 
							|| radIndEstanTasaEmbarqueSi.isChecked() 
							|| radIndEstanTasaEmbarqueNo.isChecked())) {
				Empresa empresa = cmbEmpresaSeguro.getSelectedItem().getValue();
				// Only an active insurance entry for the same company blocks a new one. An
				// inactive entry for that company does not prevent adding another.
				for (PtoVtaSeguro p : puntoVenta.getPtovtaSeguroList()) {
					if (p.getActivo() && p.getEmpresa().equals(empresa)) {
						//já existe o seguro para essa empresa
						return;
					}
				}
	
				// Each flag is true only when its "Si" radio is checked, so an unchecked group
				// gives false. The "No" radios only count toward the check above, and the flags
				// after the boarding-fee permission are not checked at all before saving.
				PtoVtaSeguro pto = new PtoVtaSeguro();
				pto.setIndVendeSegOpcional(radIndvendsegopcionalSi.isChecked() ? true : false); 
				pto.setIndVendeSegTabela(radIndvendsegtabelaSi.isChecked() ? true : false);
				pto.setIndEstanSegOpcional(radIndestansegopcionalSi.isChecked() ? true : false);
				pto.setIndEstanSegTabela(radIndestansegtabelaSi.isChecked() ? true : false);
				pto.setIndEstanTasaEmbarque(radIndEstanTasaEmbarqueSi.isChecked() ? true : false);
				pto.setIndPermisoTasaEmbarque(radIndPermisoTasaEmbarqueSi.isChecked() ? true : false);
				pto.setIndPermisoTasaEmbarqueVtaManual(radIndPermisoTasaEmbarqueVtaManualSi.isChecked() ? true : false);
				pto.setIndPermisoTasaEmbarqueVtaAgencia(radIndPermisoTasaEmbarqueVtaAgenciaSi.isChecked() ? true : false);
				pto.setIndTaxaEmbarqueEmbarcada(radIndTaxaEmbarqueEmbarcadaSi.isChecked() ? true : false);
				pto.setIndVendeSeguroOpcEmbarcada(radIndVendeSeguroOpcEmbarcadaSi.isChecked() ? true : false);
				pto.setIndVendeSeguroTabelaEmbarcada(radIndVendeSeguroTabelaEmbarcadaSi.isChecked() ? true : false);
				
				pto.setIndVendeAsistenciaDeViaje(radIndvendAsistenciaDeViajelSi.isChecked() ? true : false);
				pto.setIndEstanAsistenciaDeViaje(radIndestanAsistenciaDeViajeSi.isChecked() ? true : false);
				pto.setEmpresa(empresa);
				pto.setPuntoventaId(puntoVenta);
				puntoVenta.addPtovtaSeguro(pto);
				ptovtaPtoVtaSeguroList.setData(puntoVenta.getPtovtaSeguroList());
			}
		}
	}
}
