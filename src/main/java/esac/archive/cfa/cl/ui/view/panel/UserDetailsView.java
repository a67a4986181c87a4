/*
 * Registers a new user or updates the current user's details. doExecute submits a SwingWorker
 * whose work calls ActionHandler to register or update, depending on isRegister. Its update step
 * shows a confirmation and passes the returned user to doPostUserDetailsAction, which stores it on
 * the UICfa controller, refreshes the view and closes it. doCancel stops this view's tasks and
 * runs the same post action with the unchanged current user.
 */
package esac.archive.cfa.cl.ui.view.panel;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITaskHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractUserDetailsView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.Component;

import org.apache.log4j.Logger;

public class UserDetailsView extends AbstractUserDetailsView {

	private static final long serialVersionUID = -1438522781931927925L;
	
	private static final Logger logger=
			Utils.getLogger(UserDetailsView.class);

	public UserDetailsView(UICfa mainObject) {
		super(mainObject, null);

	}

	/**
	 * Cancelling still closes the view, storing back the user the controller already holds.
	 */
	public void doCancel(){
		UITaskHandler.getInstance().stopCurrentTasks(this);
		logger.info("User Details task has been canceled");
		doPostUserDetailsAction(getCurrentUser());
	}

	public void doExecute() {
		CfaUtils.assignTaskToThreadPool(
				createSwingWorkerAssociatedToRegister(),
				getParentFrame(),
				"Register User");		
	}

	/**
	 * The controller's current user is set before the view refreshes and closes.
	 */
	private void doPostUserDetailsAction(UserTO updateUser) {
		getCastedMainObject().setCurrentUser(updateUser);
		updateUser(updateUser);
		close();
	}

	private SwingWorker createSwingWorkerAssociatedToRegister() {
		return new SwingWorker(
				getCastedMainObject().getGlobalComponents(),
				this) {			
			// Carries the result from work to update.
			private UserTO updatedUser;

			// init and finish pass the cancel and execute buttons in opposite argument positions,
			// so finish reverses what init set.
			public void init(){
				super.defaultInit(
						new Component[]{getCancelButton()},
						new Component[]{getExecuteButton()});
			}

			@Override
			public void finish(){
				super.defaultFinish(
						new Component[]{getExecuteButton()},
						new Component[]{getCancelButton()});
			}			

			public void work() throws Exception{
				// Registration sends only the filled form; an update also sends the current user.
				updatedUser = isRegister() ? 
						ActionHandler.doRegisterUser(
								(UserTO) getPopulatedObject()) :
									ActionHandler.doUpdateUser(
											getCastedMainObject().getCurrentUser(),
											(UserTO) getPopulatedObject());
			}

			public void update() {				
				ViewUtils.showInfoMessage(isRegister() ? 
						"Congratulations! You have been "+
								"successfully registered in CFA" : 
									"Your details has been successfully updated", 
									"User Details", 
									getParentFrame());
				doPostUserDetailsAction(updatedUser);
			}

			// On error only a message is shown; doPostUserDetailsAction is not called, so the view
			// stays open.
			public void showError(Exception e) {
				CfaViewUtils.showError(e, 
						"User Details", 
						getParentFrame());
			}
		};
	}

	public UICfa getCastedMainObject() {
		return (UICfa)getMainObject();
	}
}
