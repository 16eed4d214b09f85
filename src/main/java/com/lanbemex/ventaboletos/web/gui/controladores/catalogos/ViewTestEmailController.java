/*
 * Runs a two-step check of an SMTP configuration in a popup and shows each step's progress and
 * errors as it goes. doAfterCompose reads the settings from the popup's arguments, fills the task
 * list with one in-progress row per step, turns on server push and hands a TestConfig job to the
 * shared executor. On a pool thread that job waits, builds TestEmailEvent (which tries the
 * configuration while being constructed) and schedules it to the desktop, then waits again and
 * does the same with SendEmailTestEvent, which sends a real message. The two step handlers then
 * update the rows, the error list and the buttons, while the stop button sets testCancelado and
 * interrupts the job under the controller's lock.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.utilerias.SendMail;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.RJExecutorHolder;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTestEmail;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTestErrorEmail;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;

import org.apache.commons.lang.NullArgumentException;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.DesktopUnavailableException;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Label;

@SuppressWarnings("serial")
@Controller("viewTestEmailController")
@Scope("prototype")
public class ViewTestEmailController extends MyGenericForwardComposer {
	   
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(ViewTestEmailController.class);
	
	private MyListbox tarefasList;
	private MyListbox errosList;
	private Label lblStatusInfo;
	private Button btnFechar;
	private Button btnStop;
	
	private Empresa empresa;
	/**
	 * Row objects shown in tarefasList at positions 0 and 1; the handlers and the stop button
	 * change them in place and put them back at those fixed positions.
	 */
	private EmailConfigurationTestVO voTestConfig = new EmailConfigurationTestVO();
	private EmailConfigurationTestVO voTestSendEmail = new EmailConfigurationTestVO();
	/**
	 * Set only when the send step succeeds, and it alone decides whether lblStatusInfo shows the
	 * success or the error message, whatever the authentication step reported.
	 */
	private boolean success = false;
	
	/**
	 * One row of the task list: tarefa is the step name shown, status its label text and codStatus
	 * a short code ("EA" at start, "C" when done, "F" on failure or cancel) that the handlers test
	 * to decide whether to log an error.
	 */
	public class EmailConfigurationTestVO{
		private String tarefa;
		private String status;
		private String codStatus;
		public String getTarefa() {
			return tarefa;
		}
		public void setTarefa(String tarefa) {
			this.tarefa = tarefa;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getCodStatus() {
			return codStatus;
		}
		public void setCodStatus(String codStatus) {
			this.codStatus = codStatus;
		}		
	}
	
	/**
	 * Maps an exception class to a hint appended to the error line. The hint labels are resolved
	 * once, when the enum is first loaded, and each sample exception exists only so its class can
	 * be compared.
	 */
	public enum ExceptionTestCodes {
	    UNKNOWN_HOST             	  (new UnknownHostException(),Labels.getLabel("viewTestEmailController.msgExceptionErroServidor")),
	    AUTHENTICATION_FAILED         (new AuthenticationFailedException(),Labels.getLabel("viewTestEmailController.msgExceptionErroUsuarioSenha")),	    
	    MAIL_ERROR                    (new MessagingException(),Labels.getLabel("viewTestEmailController.msgExceptionErroGeneric")), 
	    GENERIC_ERROR                 (new Exception(),Labels.getLabel("viewTestEmailController.msgExceptionErroContacteAdm")); 

	    private final Exception exception;  
	    private final String solucao;
	    
	    ExceptionTestCodes(Exception exception,String solucao) { this.exception=exception; this.solucao=solucao;  }
	    public Exception getException() { return exception; } 	
	    public String getSolucao() { return solucao; } 
	    /**
	     * Returns the hint of the first constant whose sample has exactly the same class as the
	     * given exception, or null when none matches; subclasses do not match, so GENERIC_ERROR is
	     * picked only for a plain Exception. The argument must not be null, since its class is
	     * read. For example an UnknownHostException returns the UNKNOWN_HOST hint, while an
	     * IllegalArgumentException returns null.
	     */
	    public static String findException(Exception exception) {
	    	  String solucao=null;
	          for (final ExceptionTestCodes ex : values()) {
	              if( ex.getException().getClass().equals(exception.getClass())) {
	            	  solucao = ex.getSolucao();
	            	  break;
	              }
	          }
	          return solucao;
	     }  
	}

	  
	  /**
	   * Background job that drives both steps from a pool thread so the SMTP calls do not hold up
	   * the UI thread; each event does its mail work in its constructor, which therefore runs
	   * here, before being scheduled onto the desktop.
	   */
	  public class TestConfig  implements Runnable {
		  private final boolean isAutenticacao;
		  private final String emailSMTP;
		  private final String senhaEmail;
		  private final String SMTPHost;
		  private final String SMTPPorta;
		  private final String emailDe;
		  private final String emailCopiaOculta;
		  private final String destinatario;
		  private final String tipoAutorizacao;
	      private final Desktop desktop;
	      private final EventListener eventListener;
	      public TestConfig(boolean isAutenticacao,String emailSMTP,String senhaEmail,String SMTPHost,String SMTPPorta,
	    		  String emailDe,String emailCopiaOculta,String destinatario,String tipoAutorizacao, Desktop desktop,EventListener eventListener){
	    	  this.isAutenticacao=isAutenticacao;  
	    	  this.emailSMTP=emailSMTP;  
	    	  this.senhaEmail=senhaEmail;  
	    	  this.SMTPHost=SMTPHost;  
	    	  this.SMTPPorta=SMTPPorta;  
	    	  this.emailDe=emailDe;  
	    	  this.emailCopiaOculta=emailCopiaOculta;  
	    	  this.destinatario=destinatario;
	    	  this.tipoAutorizacao=tipoAutorizacao;
	          this.desktop = desktop;
	          this.eventListener=eventListener;
	      }
	      public void run() {
	    	  // Shares the controller lock with onClick$btnStop: if stop already ran, the job ends
	    	  // without contacting the server, otherwise testThread now names this pool thread so
	    	  // a later stop interrupts the real worker.
	    	  synchronized (ViewTestEmailController.this) {
	    		  if (testCancelado) return;
	    		  testThread = Thread.currentThread();
	    	  }
	    	  try {
	    		// Thread.interrupted clears the flag as it checks it. An interrupt during either
	    		// 3000 ms sleep throws InterruptedException, which ends the job silently, so a
	    		// stop between the steps skips the send step.
	    		if(Thread.interrupted()) return;
	    		else Thread.sleep(3000);
	    		// Executions.schedule needs the server push enabled in doAfterCompose and queues
	    		// the event for this controller; the event's name matches the handler method that
	    		// receives it.
	    		Executions.schedule(desktop, eventListener, new TestEmailEvent(isAutenticacao,emailSMTP,senhaEmail,SMTPHost,SMTPPorta,emailDe,tipoAutorizacao));
	    		Thread.sleep(3000);
	    		Executions.schedule(desktop, eventListener, new SendEmailTestEvent(isAutenticacao,emailSMTP,senhaEmail,SMTPHost,SMTPPorta,emailDe,emailCopiaOculta,destinatario,tipoAutorizacao));
	          } catch (final DesktopUnavailableException e) {
	              // Thrown when the popup's desktop is no longer available, in which case the
	              // remaining step is dropped.
	              log.error("Desktop is no longer available: " + desktop, e);
	          } catch (final InterruptedException e) { 
	          } finally {
	        	  // Dropping the reference under the lock keeps a later stop from interrupting the
	        	  // pool thread while it runs some other job.
	        	  synchronized (ViewTestEmailController.this) { testThread = null; }
	        	  // Clears any late interrupt so it does not reach the next job on this pool thread.
	        	  Thread.interrupted();
	          }
	      }
	  }
	  /**
	   * Shared between the job and the stop button, read and written only under the controller's
	   * lock.
	   */
	  private Thread testThread;
	  private boolean testCancelado;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
			super.doAfterCompose(comp);
			
			tarefasList.setItemRenderer(new RenderTestEmail());
			errosList.setItemRenderer(new RenderTestErrorEmail());
			
			// The caller must pass isAutenticacao, since unboxing a missing value to boolean
			// throws; the other arguments may be absent and reach the mail calls as null.
			empresa  = (Empresa) Executions.getCurrent().getArg().get("empresa");
			boolean isAutenticacao  = (Boolean) Executions.getCurrent().getArg().get("isAutenticacao");
			String emailSMTP  = (String) Executions.getCurrent().getArg().get("emailSMTP");
			String senhaEmail  = (String) Executions.getCurrent().getArg().get("senhaEmail");
			String SMTPHost  = (String) Executions.getCurrent().getArg().get("SMTPHost");
			String SMTPPorta  = (String) Executions.getCurrent().getArg().get("SMTPPorta");
			String emailDe  = (String) Executions.getCurrent().getArg().get("emailDe");
			String emailCopiaOculta  = (String) Executions.getCurrent().getArg().get("emailCopiaOculta");
			String destinatario  = (String) Executions.getCurrent().getArg().get("destinatario");
			String tipoAutorizacao  = (String) Executions.getCurrent().getArg().get("tipoAutorizacao");
			// Both steps start in progress; the order added here fixes which row each handler
			// updates, 0 for the configuration check and 1 for the send.
			List<EmailConfigurationTestVO> data = new ArrayList<EmailConfigurationTestVO>();
			voTestConfig.setTarefa(Labels.getLabel("viewTestEmailController.testEmailMsgTarefa"));
			voTestConfig.setStatus(Labels.getLabel("viewTestEmailController.msgStatusAndamento"));
			voTestConfig.setCodStatus("EA");
			voTestSendEmail.setTarefa(Labels.getLabel("viewTestEmailController.sendEmailMsgTarefa"));
			voTestSendEmail.setStatus(Labels.getLabel("viewTestEmailController.msgStatusAndamento"));
			voTestSendEmail.setCodStatus("EA");
			data.add(voTestConfig);
			data.add(voTestSendEmail);
			tarefasList.setData(data);
			errosList.setData(new ArrayList<String>());
			
			executor=RJExecutorHolder.getExecutor();
			
			// Close stays disabled until a step handler or the stop button re-enables it.
			btnFechar.setDisabled(true);
			  
			// Server push must be on before the job schedules events to this desktop.
			desktop.enableServerPush(true);
			// The executor runs this Thread object's run method on one of its own threads, so the
			// wrapper is never started; until TestConfig.run replaces it, a stop can only
			// interrupt this idle object and relies on testCancelado instead.
			testThread = new Thread(new TestConfig(isAutenticacao,emailSMTP,senhaEmail,SMTPHost,SMTPPorta,
					emailDe,emailCopiaOculta,destinatario,tipoAutorizacao, desktop,this));
			executor.execute(testThread);			
		} 


	  /**
	   * Cancels the test: the flag stops a job that has not begun and the interrupt breaks a
	   * running job out of its sleep. Both rows are then marked cancelled with code F even if a
	   * step had already finished, and disabling btnStop tells any event that still arrives to
	   * skip its update.
	   */
	  public void onClick$btnStop(Event ev) {
		  try {
			  synchronized (this) {
				  testCancelado = true;
				  if (testThread != null) testThread.interrupt();
			  }
		  }catch(Exception e) {
		  }
		  btnFechar.setDisabled(false);
		  btnStop.setDisabled(true);

		  lblStatusInfo.setValue(Labels.getLabel("viewTestEmailController.lblStatusInfo.msgCancelado"));
		  voTestConfig.setStatus(Labels.getLabel("viewTestEmailController.msgStatusCancelado"));
		  voTestConfig.setCodStatus("F");
		  voTestSendEmail.setStatus(Labels.getLabel("viewTestEmailController.msgStatusCancelado"));
		  voTestSendEmail.setCodStatus("F");
		  tarefasList.getListData().set(0, voTestConfig);
		  tarefasList.getListData().set(1, voTestSendEmail);
	  }


	  /**
	   * A disabled btnStop means the test was stopped, so only close is re-enabled and the result
	   * is ignored. Otherwise row 0 shows success or failure, and on failure an error line is
	   * built as task name, " : ", the message, ". " and the hint; with no matching hint
	   * defaultString turns the null into an empty string, so the line ends in ". ".
	   */
	  public void onTestAuthenticationStepCompleted(TestEmailEvent event) {
		     if (btnStop.isDisabled()) {
	            	btnFechar.setDisabled(false);
    		  		btnStop.setDisabled(true);
    		  }else {

    			  Boolean isAuthentincationOK = event.isAuthentincationOK;
    			  if(isAuthentincationOK != null && isAuthentincationOK) {
    				  voTestConfig.setStatus(Labels.getLabel("viewTestEmailController.msgStatusConcluido"));
    				  voTestConfig.setCodStatus("C");
    			  }else {
    				  voTestConfig.setStatus(Labels.getLabel("viewTestEmailController.msgStatusFalha"));
    				  voTestConfig.setCodStatus("F");
    			  }

    			  tarefasList.getListData().set(0, voTestConfig);
    			  if(voTestConfig.getCodStatus().equals("F")) {
    				  String solucao  = StringUtils.defaultString(ExceptionTestCodes.findException(event.exception)) ;
    				  String erro = voTestConfig.getTarefa()+" : "+event.msgError+". "+solucao;
    				  errosList.addItemNovo(erro);
    			  }
    		  }

	  }
	  /**
	   * Event whose constructor itself tests the configuration, so it runs on the job's thread and
	   * carries msgError, exception and isAuthentincationOK to the handler; on any exception
	   * isAuthentincationOK keeps its default false.
	   */
	  public class TestEmailEvent extends Event{
		private static final long serialVersionUID = 1L;
		public String msgError; 
		public Exception exception;
		public boolean isAuthentincationOK;
	    private boolean isAutenticacao;
		private String emailSMTP;
		private String senhaEmail;
		private String SMTPHost;
		private String SMTPPorta;
		private String emailDe;
		private String tipoAutorizacao;
		
		
		public TestEmailEvent(boolean isAutenticacao,String emailSMTP,String senhaEmail,String SMTPHost,String SMTPPorta,String emailDe,String tipoAutorizacao) {
			super("onTestAuthenticationStepCompleted", null);
			this.isAutenticacao=isAutenticacao;
			this.emailSMTP=emailSMTP;
			this.senhaEmail=senhaEmail;
			this.SMTPHost=SMTPHost;
			this.SMTPPorta=SMTPPorta;
			this.emailDe=emailDe;
			this.tipoAutorizacao=tipoAutorizacao;
			
			testEmailAuthentication();
		}

        private void testEmailAuthentication() {
        	try{
        		SendMail mail = new SendMail();
        		mail.setAuth(isAutenticacao);
        		mail.setEmailFrom(emailDe);
        		mail.setSmtpHost(SMTPHost);
        		mail.setSmtpPassword(senhaEmail);
        		mail.setSmtpPort(SMTPPorta);
        		mail.setSmtpUser(emailSMTP);
        		// Only set when given; valueOf needs the exact constant name, and any other text
        		// throws IllegalArgumentException, caught below as a generic error.
        		if(StringUtils.isNotEmpty(tipoAutorizacao)) mail.setAuthType(SendMail.AuthType.valueOf(tipoAutorizacao));
        		isAuthentincationOK = mail.testConfiguration();
        	}catch(AuthenticationFailedException e){
        		// When the mail exception wraps another, the inner one is kept so findException
        		// can match it: a MessagingException wrapping an UnknownHostException yields the
        		// UNKNOWN_HOST hint, while msgError still takes the outer message.
        		exception = (e.getNextException() != null)?e.getNextException():e;
        		msgError = e.getMessage();
        	}catch(MessagingException e){
        		exception = (e.getNextException() != null)?e.getNextException():e;
        		msgError = e.getMessage();
        	}catch(Exception e){
        		log.error("", e);
        		exception = e;
        		msgError = e.getMessage();
        	}
        }
	  }

	  /**
	   * Final step: outside the cancelled case it re-enables close and disables stop before
	   * updating row 1, the error list and the summary label, so the test counts as finished
	   * whatever the outcome.
	   */
	  public void onSendEmailTestStepCompleted(SendEmailTestEvent event){
		     if (btnStop.isDisabled()) {
	            	btnFechar.setDisabled(false);
	  		  		btnStop.setDisabled(true);
	  		  }else {

					Boolean isAuthentincationOK = event.isAuthentincationOK;
					
					btnFechar.setDisabled(false);
					btnStop.setDisabled(true);
					
					if(isAuthentincationOK != null && isAuthentincationOK) {
						voTestSendEmail.setStatus(Labels.getLabel("viewTestEmailController.msgStatusConcluido"));
						voTestSendEmail.setCodStatus("C");
						success = true;
					}else {
						voTestSendEmail.setStatus(Labels.getLabel("viewTestEmailController.msgStatusFalha"));
						voTestSendEmail.setCodStatus("F");
					}
					
					tarefasList.getListData().set(1, voTestSendEmail);
					if(voTestSendEmail.getCodStatus().equals("F")) {
						String solucao  = StringUtils.defaultString(ExceptionTestCodes.findException(event.exception)) ;
						String erro = voTestSendEmail.getTarefa()+" : "+event.msgError+". "+solucao;
						errosList.addItemNovo(erro);
					}
				

				  if(success) {
						lblStatusInfo.setValue(Labels.getLabel("viewTestEmailController.lblStatusInfo.sucesso"));
					}else {
						lblStatusInfo.setValue(Labels.getLabel("viewTestEmailController.lblStatusInfo.erro"));
					}

    		  }

	  }
	  /**
	   * Like TestEmailEvent, but its constructor sends a real message to destinatario, passing
	   * emailCopiaOculta to setEmailToCO.
	   */
	  public class SendEmailTestEvent extends Event{
		private static final long serialVersionUID = 1L;
		  public String msgError; 
		  public Exception exception;
		  public boolean isAuthentincationOK;
		  private boolean isAutenticacao;
		  private String emailSMTP;
		  private String senhaEmail;
		  private String SMTPHost;
		  private String SMTPPorta;
		  private String emailDe;
		  private String emailCopiaOculta;
		  private String destinatario;
		  private String tipoAutorizacao;
			
			public SendEmailTestEvent(boolean isAutenticacao,String emailSMTP,String senhaEmail,String SMTPHost,String SMTPPorta,
					String emailDe,String emailCopiaOculta,String destinatario,String tipoAutorizacao) {
				super("onSendEmailTestStepCompleted", null);
				this.isAutenticacao=isAutenticacao;
				this.emailSMTP=emailSMTP;
				this.senhaEmail=senhaEmail;
				this.SMTPHost=SMTPHost;
				this.SMTPPorta=SMTPPorta;
				this.emailDe=emailDe;
				this.emailCopiaOculta=emailCopiaOculta;
				this.destinatario=destinatario;
				this.tipoAutorizacao=tipoAutorizacao;
				
				testEmailSend();
			}

	          private void testEmailSend(){
	              // Starts false so any failure, including the missing-recipient branch, reports
	              // the step as failed.
	              isAuthentincationOK = false;
	              try{
	                      // With no recipient nothing is sent; NullArgumentException has no entry
	                      // in ExceptionTestCodes, so the error line carries no hint.
	                      if(StringUtils.isEmpty(destinatario)) {
	                          msgError=Labels.getLabel("viewTestEmailController.semDestinatario"); 
	                          exception=new NullArgumentException(Labels.getLabel("viewTestEmailController.destinatario")); 
	                      }else{
	                          SendMail mail = new SendMail();
	                          mail.setAuth(isAutenticacao);
	                          if(StringUtils.isNotEmpty(tipoAutorizacao)) mail.setAuthType(SendMail.AuthType.valueOf(tipoAutorizacao));
	                          mail.setEmailFrom(emailDe);
	                          mail.setSmtpHost(SMTPHost);
	                          mail.setSmtpPassword(senhaEmail);
	                          mail.setSmtpPort(SMTPPorta);
	                          mail.setSmtpUser(emailSMTP);
	                          // The subject label is filled with the company name, so empresa must
	                          // have been passed in.
	                          mail.setSubject(Labels.getLabel("viewTestEmailController.emailSubject",new Object[] {empresa.getNombempresa()}));
	                          mail.setText(Labels.getLabel("viewTestEmailController.emailText"));
	                          mail.setEmailTo(destinatario);
	                          mail.setEmailToCO(emailCopiaOculta);
	                          mail.sendEmail(null);
	                          // Reached only when sendEmail returns without throwing.
	                          isAuthentincationOK = true;
	                      }

	              }catch(AuthenticationFailedException e){
	                  exception = (e.getNextException() != null)?e.getNextException():e;
	                  msgError = e.getMessage();
	              }catch(MessagingException e){
	                  exception = (e.getNextException() != null)?e.getNextException():e;
	                  msgError = e.getMessage();
	              }catch(Exception e){
	                  exception = e;
	                  msgError = e.getMessage();
	              }
	          }
	  }
	
	//GETTERS AND SETTERS ------------------
    public MyListbox getTarefasList() {
		return tarefasList;
	}
	public void setTarefasList(MyListbox tarefasList) {
		this.tarefasList = tarefasList;
	}
	public MyListbox getErrosList() {
		return errosList;
	}
	public void setErrosList(MyListbox errosList) {
		this.errosList = errosList;
	}
	public Empresa getEmpresa() {
		return empresa;
	}
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	/**
	 * Taken from RJExecutorHolder in doAfterCompose and used once to run the job.
	 */
	private Executor executor;


	public Label getLblStatusInfo() {
		return lblStatusInfo;
	}

	public void setLblStatusInfo(Label lblStatusInfo) {
		this.lblStatusInfo = lblStatusInfo;
	}


	public Button getBtnFechar() {
		return btnFechar;
	}


	public void setBtnFechar(Button btnFechar) {
		this.btnFechar = btnFechar;
	}


	public Button getBtnStop() {
		return btnStop;
	}


	public void setBtnStop(Button btnStop) {
		this.btnStop = btnStop;
	}
	
}
