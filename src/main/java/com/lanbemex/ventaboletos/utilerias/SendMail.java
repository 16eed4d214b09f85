package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.enums.MimeType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.apache.commons.lang.StringUtils;

/**
 * Sends a plain-text e-mail through an SMTP server, with optional attachments. The destination
 * fields take one address or several separated by "," or ";".
 */
public class SendMail {

	private static final String CHARSET = "UTF-8";

	/**
	 * How the connection to the SMTP server is protected: SSL opens it already encrypted (usually
	 * port 465), TLS upgrades a plain connection with STARTTLS (usually port 587).
	 */
	public enum AuthType {
		SSL, TLS
	}

	private String smtpHost;
	private String smtpPort;
	private String smtpUser;
	private String smtpPassword;
	private Boolean auth;
	private AuthType authType;

	private String emailFrom;
	private String emailTo;
	/** Blind copy (Bcc). */
	private String emailToCO;
	private String subject;
	private String text;

	private transient List<MimeBodyPart> anexos = new ArrayList<MimeBodyPart>();

	/**
	 * Attaches the bytes written to the stream as a file with the given name and content type.
	 */
	public void addAnexo(String nomeArquivo, ByteArrayOutputStream conteudo, MimeType tipo) throws MessagingException {
		MimeBodyPart anexo = new MimeBodyPart();
		// The bytes are copied now, so anything written to the stream later is not attached.
		anexo.setDataHandler(new DataHandler(new ByteArrayDataSource(conteudo.toByteArray(), tipo.getValue())));
		anexo.setFileName(nomeArquivo);
		getAnexos().add(anexo);
	}

	/**
	 * Sends the message. Any failure, including a refused login, comes as SendFailedException with
	 * the original error as its next exception.
	 */
	public void send() throws SendFailedException {
		try {
			sendEmail(null);
		} catch (SendFailedException e) {
			// Rethrown unchanged so it is not wrapped a second time below.
			throw e;
		} catch (MessagingException e) {
			throw new SendFailedException(e.getMessage(), e);
		}
	}

	/**
	 * Sends the message with the attachments added by addAnexo plus the given files (null for
	 * none).
	 */
	public void sendEmail(List<File> arquivos) throws MessagingException {
		Session session = criarSession();
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(emailFrom));
		message.setRecipients(Message.RecipientType.TO, enderecos(emailTo));
		// A blank Bcc leaves the field unset.
		if (StringUtils.isNotBlank(emailToCO)) {
			message.setRecipients(Message.RecipientType.BCC, enderecos(emailToCO));
		}
		// UTF-8 lets non-ASCII subjects be encoded in the header.
		message.setSubject(subject, CHARSET);
		message.setSentDate(new Date());

		// With no attachments the body is sent as a single text part. Otherwise the text goes
		// first in a multipart, ahead of every attachment.
		if (getAnexos().isEmpty() && (arquivos == null || arquivos.isEmpty())) {
			message.setText(StringUtils.defaultString(text), CHARSET);
		} else {
			MimeMultipart multipart = new MimeMultipart();
			MimeBodyPart corpo = new MimeBodyPart();
			corpo.setText(StringUtils.defaultString(text), CHARSET);
			multipart.addBodyPart(corpo);
			for (MimeBodyPart anexo : getAnexos()) {
				multipart.addBodyPart(anexo);
			}
			if (arquivos != null) {
				for (File arquivo : arquivos) {
					MimeBodyPart anexo = new MimeBodyPart();
					try {
						anexo.attachFile(arquivo);
					} catch (IOException e) {
						// One unreadable file aborts the whole send, and nothing is delivered.
						throw new MessagingException(e.getMessage(), e);
					}
					multipart.addBodyPart(anexo);
				}
			}
			message.setContent(multipart);
		}

		// Transport.send gets credentials from the session's Authenticator, because none are
		// passed here.
		Transport.send(message);
	}

	/**
	 * Connects to the SMTP server with the configured credentials and disconnects; true when the
	 * server accepted them. A refused login throws AuthenticationFailedException.
	 */
	public boolean testConfiguration() throws MessagingException {
		Transport transport = criarSession().getTransport("smtp");
		try {
			if (isAutenticado()) {
				// porta() gives -1 when no port is set, which makes JavaMail use the protocol's
				// default port.
				transport.connect(smtpHost, porta(), smtpUser, smtpPassword);
			} else {
				transport.connect();
			}
			return transport.isConnected();
		} finally {
			// Runs even when connect throws, so a half-open connection is released.
			transport.close();
		}
	}

	private Session criarSession() {
		Properties props = new Properties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.host", smtpHost);
		if (StringUtils.isNotBlank(smtpPort)) {
			props.put("mail.smtp.port", smtpPort.trim());
		}
		props.put("mail.smtp.auth", String.valueOf(isAutenticado()));
		// A null authType enables neither SSL nor STARTTLS, leaving the connection unencrypted.
		if (AuthType.SSL.equals(authType)) {
			props.put("mail.smtp.ssl.enable", "true");
		} else if (AuthType.TLS.equals(authType)) {
			props.put("mail.smtp.starttls.enable", "true");
			// With this set, the connection fails if the server does not offer STARTTLS, instead
			// of continuing in clear.
			props.put("mail.smtp.starttls.required", "true");
		}

		if (!isAutenticado()) {
			return Session.getInstance(props);
		}
		// The credentials are fixed when the session is created; setters called afterwards do not
		// affect that session.
		final String usuario = smtpUser;
		final String senha = smtpPassword;
		return Session.getInstance(props, new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(usuario, senha);
			}
		});
	}

	private boolean isAutenticado() {
		// A null auth counts as false.
		return Boolean.TRUE.equals(auth);
	}

	private int porta() {
		// A non-numeric port such as "58a7" throws NumberFormatException.
		return StringUtils.isNotBlank(smtpPort) ? Integer.parseInt(smtpPort.trim()) : -1;
	}

	private InternetAddress[] enderecos(String lista) throws MessagingException {
		return InternetAddress.parse(lista.replace(';', ','));
	}

	/**
	 * Null after XStream has rebuilt the object, since transient fields are skipped there.
	 */
	private List<MimeBodyPart> getAnexos() {
		if (anexos == null) {
			anexos = new ArrayList<MimeBodyPart>();
		}
		return anexos;
	}

	public String getSmtpHost() {
		return smtpHost;
	}

	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}

	public String getSmtpPort() {
		return smtpPort;
	}

	public void setSmtpPort(String smtpPort) {
		this.smtpPort = smtpPort;
	}

	public String getSmtpUser() {
		return smtpUser;
	}

	public void setSmtpUser(String smtpUser) {
		this.smtpUser = smtpUser;
	}

	public String getSmtpPassword() {
		return smtpPassword;
	}

	public void setSmtpPassword(String smtpPassword) {
		this.smtpPassword = smtpPassword;
	}

	public Boolean getAuth() {
		return auth;
	}

	public void setAuth(Boolean auth) {
		this.auth = auth;
	}

	public AuthType getAuthType() {
		return authType;
	}

	public void setAuthType(AuthType authType) {
		this.authType = authType;
	}

	public String getEmailFrom() {
		return emailFrom;
	}

	public void setEmailFrom(String emailFrom) {
		this.emailFrom = emailFrom;
	}

	public String getEmailTo() {
		return emailTo;
	}

	public void setEmailTo(String emailTo) {
		this.emailTo = emailTo;
	}

	public String getEmailToCO() {
		return emailToCO;
	}

	public void setEmailToCO(String emailToCO) {
		this.emailToCO = emailToCO;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
