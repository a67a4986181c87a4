/*
 * Runs the login panel's two actions as tasks given to the thread pool through CfaUtils. Login
 * copies the model's username and password into a UserTO and hands it to a worker, whose work step
 * calls ActionHandler.doLogin. On success the worker's update closes the dialog, shows a welcome
 * message, records the user on the main object, and then notifies the profile view and any caller
 * component. Registration uses a second worker that opens the registration page, logs an access
 * entry, and closes the dialog.
 */
package esac.archive.cfa.cl.ui.view.panel;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.model.LoginModel;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractLoginView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.Component;

/**
 * Class for CSA Login View panel.
 * 
 * @see esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractLoginView
 */
public class LoginView extends AbstractLoginView {

	private static final long serialVersionUID = -3026015399676083664L;

	/**
	 * Class constructor
	 * @param mainObject The main model object
	 */
	public LoginView(UICfa mainObject) {
		super(mainObject);
	}

	/**
	 * Runs the login of the user in the thread pool.
	 */
	public void doLoginUser(){
		// The UserTO is built here on the calling thread, so the worker uses the credentials as
		// they stood when login was requested.
		CfaUtils.assignTaskToThreadPool(
			createSwingWorkerAssociatedToLogin((UserTO) getPopulatedObject()),
			getParentFrame(), "Login User"
		);
	}

	/**
	 * @return Return the populated object associated to this panel.
	 */
	public Object getPopulatedObject() {

		// Each call makes a fresh UserTO, so later edits to the model do not change an object
		// already given to a worker.
		UserTO user = new UserTO();
		user.setUserName(((LoginModel) getModel()).getUsername());
		user.setPassword(((LoginModel) getModel()).getPassword(), false);
		user.setOrigin("UI");

		return user;
	}

    /**
     * Return the main object casted into the UI Type.
     * @return The castedMainObject
     */
    public UICfa getCastedMainObject() {
    	return (UICfa) getMainObject();
    }

    	/**
    	 * Runs the user registration in the thread pool.
    	 */

    	public void doRegisterUser(){
    		CfaUtils.assignTaskToThreadPool(
    			createSwingWorkerAssociatedToRegister(),
    			getParentFrame(), "Login User"
    		);
    	}

    	/**
    	 * @param userObject the user to log in
    	 * @return login user thread
    	 */
    	private SwingWorker createSwingWorkerAssociatedToLogin(final UserTO userObject) {
    		// The login worker gets the main object's global components, while the registration
    		// worker is built with the no-argument constructor.
    		return new SwingWorker( getCastedMainObject().getGlobalComponents() ) {

    			public void init() {
    				// The buttons go in the second argument here and in the first argument in
    				// finish, so the same components take opposite roles at start and end.
    				super.defaultInit(null,  new Component[] {signInButton, signUpButton});
    			}

    			public void finish() {
    				super.defaultFinish(
    						new Component[] {signUpButton, signInButton},
    						null);
    			}

    			public void work() throws Exception {
    				// The result is stored through setLoggedUser, and update reads it back with
    				// getLoggedUser, so update depends on this step having run.
    				setLoggedUser(ActionHandler.doLogin(userObject));
    			}

    			public void update() {
    				// Close the dialog

    				close();
    				ViewUtils.showInfoMessage("Welcome to CSA!", "Authentication", getParentFrame());
    				// The current user is set before the postAuthentication calls, so both
    				// receivers can read the new user.
    				getCastedMainObject().setCurrentUser(getLoggedUser());
    				getCastedMainObject().getProfileView().postAuthentication();
    				if (getCallerComponent() != null) {
    					getCallerComponent().postAuthentication();
    				}
				}

				public void showError(Exception e) {
					if (getCallerComponent() != null) {
						// The caller is notified on failure too, before the error dialog is shown.
						getCallerComponent().postAuthentication();
					}
					CfaViewUtils.showError(e, "Login User", getParentFrame());
				}
			};
		}

		/**
		 * @return register user thread
		 */
		private SwingWorker createSwingWorkerAssociatedToRegister() {
			return new SwingWorker() {

				public void finish() {
					super.defaultFinish(
							null,
							new Component[] {getCastedMainObject().getStatusBar()});
				}

				public void init() {
					// Only the status bar is passed. It goes in the first slot at init and in the
					// second at finish, the reverse of the login worker's buttons.
					super.defaultInit(new Component[] {getCastedMainObject().getStatusBar()}, null);
				}

				public void work() throws Exception {
					getCastedMainObject().showUrl("http://www.archive-portal.example/index.php?project=CLUSTER&page=UserRegistration");
				}

				public void update() {
					((UICfa) getMainObject()).doInsertAccessLog();
					close();
				}

				public void showError(Exception e) {
					 CfaViewUtils.showError(e, "Register User", getParentFrame());
				}
			};
		}
}
